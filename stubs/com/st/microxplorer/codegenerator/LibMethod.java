// Stand-in for STM32CubeMX's LibMethod: a library function called by the generated code.
package com.st.microxplorer.codegenerator;

import java.util.ArrayList;
import java.util.List;

public class LibMethod {
  private final String name;
  private final List<Argument> arguments = new ArrayList<>();

  public LibMethod(String name, Argument... arguments) {
    this.name = name;
    for (Argument arg : arguments)
      this.arguments.add(arg);
  }

  public String getName() {
    return name;
  }

  public List<Argument> getArguments() {
    return arguments;
  }

  /** @return a deep copy, arguments and sub-arguments copied */
  public LibMethod newLibMethod() {
    LibMethod copy = new LibMethod(name);
    for (Argument arg : arguments)
      copy.arguments.add(arg.copy());
    return copy;
  }
}
