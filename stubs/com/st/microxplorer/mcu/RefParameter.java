// Stand-in for STM32CubeMX's RefParameter: one parameter of an IP.
package com.st.microxplorer.mcu;

public class RefParameter {
  private final String name;
  private final String comment;
  private final String group;
  private String id;
  private final String defaultValue;
  private String currentValue;
  private final Integer min;
  private final Integer max;

  /** min and max are null for a parameter that is not numeric */
  public RefParameter(String name, String comment, String group, String id, String defaultValue, Integer min, Integer max) {
    this.name = name;
    this.comment = comment;
    this.group = group;
    this.id = id;
    this.defaultValue = defaultValue;
    this.currentValue = defaultValue;
    this.min = min;
    this.max = max;
  }

  public String getName() {
    return name;
  }

  public String getComment() {
    return comment;
  }

  public String getGroup() {
    return group;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public String getCurrentValue() {
    return currentValue;
  }

  public void setCurrentValue(String currentValue) {
    this.currentValue = currentValue;
  }

  public Integer getMin() {
    return min;
  }

  public Integer getMax() {
    return max;
  }
}
