// Stand-in for STM32CubeMX's ButtonStateConstants, which the plug-ins implement.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public interface ButtonStateConstants {
}
