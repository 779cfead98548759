package com.ixtedor.geo.model.datamodel.validators;

/**
 * Protected constructor, so only subclasses create instances; the helpers are static.
 */
public class ValidatorUtils {

 protected ValidatorUtils() {
 }

 /**
  * Method validate numeric ranges of values.
  *
  * @param value Input value to be validated.
  * @param lowLimit Low numeric range value.
  * @param maxLimit Max numeric range value.
  * @return True if the value is between lowLimit and maxLimit. False
  * otherwise.
  *
  */
 protected static boolean validateInterval(Integer value, Integer lowLimit, Integer maxLimit) {
  // Inclusive on both ends and null-rejecting: validateInterval(2, 1, 2) is true, while 0, 3 and
  // null are false.
  if ((value == null) || (value.intValue() > maxLimit) || (value.intValue() < lowLimit)) {
   return false;
  } else {
   return true;
  }
 }

 /**
  * Same inclusive rule for Float: 99999.99 passes the permeability range and 100000 fails.
  */
 protected static boolean validateInterval(Float value, Float lowLimit, Float maxLimit) {
  if ((value == null) || (value > maxLimit) || (value < lowLimit)) {
   return false;
  } else {
   return true;
  }
 }
}
