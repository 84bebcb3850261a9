// Stand-in for STM32CubeMX's IP: the parameters of an IP and, by mode, their possible values, group and tab.
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.util.GuiChangeEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IP {
  private final String name;
  private Mcu mcu;
  private final List<RefParameter> refParameters = new ArrayList<>();
  // by mode name, by parameter name
  private final Map<String, Map<String, List<RefValue>>> refModeValues = new HashMap<>();
  private final Map<String, Map<String, String[]>> refModeGroupAndTab = new HashMap<>();

  public IP(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Mcu getMcu() {
    return mcu;
  }

  void setMcu(Mcu mcu) {
    this.mcu = mcu;
  }

  public List<RefParameter> getAllRefParameters() {
    return refParameters;
  }

  /** @return the first parameter of that name, null if none */
  public RefParameter getRefParameter(String name) {
    for (RefParameter refP : refParameters)
      if (refP.getName().equals(name))
        return refP;
    return null;
  }

  public void addRefParameter(RefParameter refParameter) {
    refParameters.add(refParameter);
  }

  /**
   * copy every ref parameter called name under newName, append the copies and return them
   */
  public List<RefParameter> cloneRefParameter(String name, String newName, String comment, String group, String id, String tab) {
    List<RefParameter> copies = new ArrayList<>();
    for (RefParameter refP : refParameters)
      if (refP.getName().equals(name)) {
        RefParameter copy = new RefParameter(newName, comment, group, id, refP.getDefaultValue(), refP.getMin(), refP.getMax());
        copy.setCurrentValue(refP.getCurrentValue());
        copies.add(copy);
      }
    refParameters.addAll(copies);
    return copies;
  }

  public void deleteRefParameter(RefParameter refParameter) {
    refParameters.remove(refParameter);
  }

  public Set<String> getRefModes() {
    return refModeValues.keySet();
  }

  /** @return the possible values of the parameter in the mode, empty if none */
  public List<RefValue> getParameterRefValue(String mode, String name, String refMode) {
    return refModeValues.getOrDefault(mode, Collections.emptyMap()).getOrDefault(name, Collections.emptyList());
  }

  public void addParameterPossibleValuesToRefMode(String mode, String name, List<RefValue> values) {
    refModeValues.computeIfAbsent(mode, m -> new HashMap<>()).put(name, new ArrayList<>(values));
  }

  public void removeParameterPossibleValuesOfRefMode(String mode, String name) {
    refModeValues.getOrDefault(mode, new HashMap<>()).remove(name);
  }

  public void addParamGroupAndTabToRefMode(String mode, String name, String group, String tab) {
    refModeGroupAndTab.computeIfAbsent(mode, m -> new HashMap<>()).put(name, new String[] {group, tab});
  }

  public void removeParamGroupAndTabOfRefMode(String mode, String name) {
    refModeGroupAndTab.getOrDefault(mode, new HashMap<>()).remove(name);
  }

  public void setParameterValueNoFire(String name, String value) {
    for (RefParameter refP : refParameters)
      if (refP.getName().equals(name))
        refP.setCurrentValue(value);
  }

  /** set the parameters of that name, then tell it on MxSystem */
  public void setParameterValue(String name, String value) {
    setParameterValueNoFire(name, value);
    MxSystem.getMxSystem().firePropertyChange(mcu, GuiChangeEvents.EventMcuSetIPParameter, this.name, name);
  }
}
