// Stand-in for STM32CubeMX's Middleware: an IP whose configs give the C lines of code generation.
package com.st.microxplorer.mcu;

import com.st.microxplorer.codegenerator.Argument;
import com.st.microxplorer.codegenerator.Config;
import com.st.microxplorer.codegenerator.LibMethod;

import java.util.ArrayList;
import java.util.List;

public class Middleware extends IP {
  private final List<Config> refConfigs = new ArrayList<>();
  private final List<String> codeInputList = new ArrayList<>();
  private boolean codeInputListInitialized;

  public Middleware(String name) {
    super(name);
  }

  public List<Config> getListOfRefConfigs() {
    return refConfigs;
  }

  public void setCodeInputListInitialized(boolean codeInputListInitialized) {
    this.codeInputListInitialized = codeInputListInitialized;
  }

  /** build the C lines of the lib methods from the parameters' values, unless built; context is not used here */
  public void initializeCodeInputList(String context) {
    if (codeInputListInitialized)
      return;
    codeInputList.clear();
    for (Config cfg : refConfigs)
      for (LibMethod libMethod : cfg.getALLCalledLibMethod()) {
        List<String> variables = new ArrayList<>();
        for (Argument arg : libMethod.getArguments()) {
          for (Argument subArg : arg.getArgument())
            codeInputList.add(arg.getVariableName() + "." + subArg.getName() + " = " + getRefParameter(subArg.getParameterName()).getCurrentValue() + ";");
          variables.add("&" + arg.getVariableName());
        }
        codeInputList.add(libMethod.getName() + "(" + String.join(", ", variables) + ");");
      }
    codeInputListInitialized = true;
  }

  public List<String> getCodeInputList() {
    return codeInputList;
  }
}
