// Stand-in for STM32CubeMX's MxSystem: the shared event bus of the host.
package com.st.microxplorer.mxsystem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MxSystem {
  private static final MxSystem MX_SYSTEM = new MxSystem();
  private final PropertyChangeSupport support = new PropertyChangeSupport(this);

  public static MxSystem getMxSystem() {
    return MX_SYSTEM;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    support.removePropertyChangeListener(listener);
  }

  /**
   * tell every listener of an event of an IP
   */
  public void firePropertyChange(Object source, String event, String ipName, Object newValue) {
    support.firePropertyChange(new PropertyChangeEvent(source, event, ipName, newValue));
  }
}
