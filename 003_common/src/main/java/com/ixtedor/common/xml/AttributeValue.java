/*
 * Value pair of an attribute id and a value id, compared by both ids so it can be used as a map
 * key or set element.
 */
package com.ixtedor.common.xml;

public class AttributeValue {

	Integer attributeId;
	Integer valueId;
	
	public AttributeValue(Integer attId, Integer valueId) {
		this.attributeId = attId;
		this.valueId = valueId;
	}
	
	public Integer getAttributeId() {
		return attributeId;
	}
	
	public Integer getValueId() {
		return valueId;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof AttributeValue &&
			this.getAttributeId().equals(((AttributeValue)obj).getAttributeId()) &&
			this.getValueId().equals(((AttributeValue)obj).getValueId())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sums both ids, so (2, 5) gives 7; falls back to the identity hash when either id is null.
	 */
	public int hashCode() {
		if (this.attributeId != null && this.valueId != null) {
			return this.attributeId.intValue() + this.valueId.intValue();
		} else {
			return super.hashCode();
		}
	}
	
}
