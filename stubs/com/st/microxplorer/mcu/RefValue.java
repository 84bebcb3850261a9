// Stand-in for STM32CubeMX's RefValue: one possible value of a parameter.
package com.st.microxplorer.mcu;

public class RefValue {
  private final String name;

  public RefValue(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
