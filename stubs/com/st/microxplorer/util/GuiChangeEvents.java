// Stand-in for STM32CubeMX's GuiChangeEvents: the names of the events fired on MxSystem.
package com.st.microxplorer.util;

public interface GuiChangeEvents {
  String EventMcuSetIPParameter = "EventMcuSetIPParameter";
  String EventMcuUpdateIPParameters = "EventMcuUpdateIPParameters";
}
