// Stand-in for STM32CubeMX's Mcu: the IPs of the microcontroller and the modes set.
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.util.GuiChangeEvents;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Mcu {
  private final List<IP> ips = new ArrayList<>();
  private final Set<String> modes = new HashSet<>();

  public void addIP(IP ip) {
    ip.setMcu(this);
    ips.add(ip);
  }

  public IP getIP(String name) {
    for (IP ip : ips)
      if (ip.getName().equals(name))
        return ip;
    return null;
  }

  public boolean isModeCurrentlySet(String mode) {
    return modes.contains(mode);
  }

  /** set or clear a mode of an IP, then tell it on MxSystem */
  public void setMode(IP ip, String mode, boolean set) {
    if (set)
      modes.add(mode);
    else
      modes.remove(mode);
    MxSystem.getMxSystem().firePropertyChange(this, GuiChangeEvents.EventMcuUpdateIPParameters, ip.getName(), mode);
  }
}
