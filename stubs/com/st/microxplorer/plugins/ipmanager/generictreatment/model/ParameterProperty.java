// Stand-in for STM32CubeMX's ParameterProperty: the value edited in the field of a parameter.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.RefParameter;

public class ParameterProperty {
  private final RefParameter parameter;
  private final Object value;
  private boolean changed;

  public ParameterProperty(RefParameter parameter, Object value) {
    this.parameter = parameter;
    this.value = value;
    this.changed = !value.equals(parameter.getCurrentValue());
  }

  public String getName() {
    return parameter.getName();
  }

  public Object getValue() {
    return value;
  }

  public RefParameter getCorrespondingParameter() {
    return parameter;
  }

  public boolean isChanged() {
    return changed;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }
}
