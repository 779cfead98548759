package com.ixtedor.common.config;

/**
 * 
 * Enumeration that represents the environment in which the system is running.
 * 
 *
 */
public enum EnumExecutionEnvironment {
  /**
   * Environment with the purpose of the system development on the company site.
   */
  IXTEDOR_DEVELOPMENT,
  /**
   * Environment with the purpose of the system development on the customer site.
   */
  CUSTOMER_DEVELOPMENT,
  /**
   * Environment for customer acceptance tests on the customer site.
   */
  CUSTOMER_ACCEPTANCE,
  /**
   * Environment used by the customer to generate their work.
   */
  CUSTOMER_PRODUCTION,
}
