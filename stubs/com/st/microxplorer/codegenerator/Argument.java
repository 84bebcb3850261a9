// Stand-in for STM32CubeMX's Argument: an argument of a lib method, with its sub-arguments.
package com.st.microxplorer.codegenerator;

import java.util.ArrayList;
import java.util.List;

public class Argument {
  private String name;
  private String parameterName;
  private String variableName;
  private final List<Argument> argument = new ArrayList<>();

  /** the variable name starts as the name */
  public Argument(String name, String parameterName, Argument... subArguments) {
    this.name = name;
    this.parameterName = parameterName;
    this.variableName = name;
    for (Argument subArg : subArguments)
      argument.add(subArg);
  }

  Argument copy() {
    Argument copy = new Argument(name, parameterName);
    copy.variableName = variableName;
    for (Argument subArg : argument)
      copy.argument.add(subArg.copy());
    return copy;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getParameterName() {
    return parameterName;
  }

  public void setParameterName(String parameterName) {
    this.parameterName = parameterName;
  }

  public String getVariableName() {
    return variableName;
  }

  public void setVariableName(String variableName) {
    this.variableName = variableName;
  }

  public List<Argument> getArgument() {
    return argument;
  }
}
