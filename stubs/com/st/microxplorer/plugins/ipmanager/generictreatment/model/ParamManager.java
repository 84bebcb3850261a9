// Stand-in for STM32CubeMX's ParamManager: the tabs of an IP and the values that Cancel puts back.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamManager {
  protected IP ip;
  private final List<String> tabNames = new ArrayList<>();
  private final Map<String, String> savedValues = new HashMap<>();

  public ParamManager(IP ip) {
    this.ip = ip;
  }

  public IP getIp() {
    return ip;
  }

  public RefParameter getParam(RefParameter refParameter) {
    return refParameter;
  }

  /** @return the groups of the parameters, in the order they first appear */
  public List<String> getTabNames() {
    for (RefParameter refP : ip.getAllRefParameters())
      if (!tabNames.contains(refP.getGroup()))
        tabNames.add(refP.getGroup());
    return tabNames;
  }

  public void removeTabNames(List<String> names) {
    tabNames.removeAll(names);
  }

  public void saveParameterToBeThenRestored() {
    savedValues.clear();
    for (RefParameter refP : ip.getAllRefParameters())
      savedValues.put(refP.getName(), refP.getCurrentValue());
  }

  /** put back the values saved, telling no one */
  public void restoreSavedParameters() {
    for (Map.Entry<String, String> saved : savedValues.entrySet())
      ip.setParameterValueNoFire(saved.getKey(), saved.getValue());
  }

  public void restoreDefaultParameters() {
    for (RefParameter refP : ip.getAllRefParameters())
      refP.setCurrentValue(refP.getDefaultValue());
  }
}
