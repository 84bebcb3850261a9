// Stand-in for STM32CubeMX's IpPluginManagement: which plug-in class serves which IP.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import java.util.LinkedHashMap;
import java.util.Map;

public class IpPluginManagement {
  private static final Map<String, Class<? extends IPUIPlugin>> VIEWS = new LinkedHashMap<>();

  public static void registerViewForDebug(Class<? extends IPUIPlugin> pluginClass, String ipName) {
    VIEWS.put(ipName, pluginClass);
  }

  public static Map<String, Class<? extends IPUIPlugin>> getRegisteredViews() {
    return VIEWS;
  }
}
