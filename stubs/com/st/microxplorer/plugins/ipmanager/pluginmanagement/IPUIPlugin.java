// Stand-in for STM32CubeMX's IPUIPlugin: the base of an IP's configuration plug-in.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

import java.awt.Component;

public abstract class IPUIPlugin {
  protected IP ip;
  private Mcu mcu;
  private boolean enabled;

  /** done by the host before anything else */
  public void setMcuAndIp(Mcu mcu, IP ip) {
    this.mcu = mcu;
    this.ip = ip;
  }

  public Mcu getMcu() {
    return mcu;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void onEnable() {
    enabled = true;
  }

  public void onDisable() {
    enabled = false;
  }

  public abstract Component getUI();
}
