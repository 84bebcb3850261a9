// Stand-in for STM32CubeMX's Config: a code-generation config and its lib methods.
package com.st.microxplorer.codegenerator;

import java.util.ArrayList;
import java.util.List;

public class Config {
  private final String name;
  private final List<LibMethod> libMethods = new ArrayList<>();

  public Config(String name, LibMethod... libMethods) {
    this.name = name;
    for (LibMethod libMethod : libMethods)
      this.libMethods.add(libMethod);
  }

  /** @return a new list of the lib methods */
  public List<LibMethod> getALLCalledLibMethod() {
    return new ArrayList<>(libMethods);
  }

  public void addLibMethod(List<LibMethod> libMethodList) {
    libMethods.addAll(libMethodList);
  }

  public void removeLibMethod(List<LibMethod> libMethodList) {
    libMethods.removeAll(libMethodList);
  }
}
