// Stand-in for STM32CubeMX's MainPanel: the tabs of an IP's parameters and the Apply, Cancel and Restore Default buttons.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.l2fprod.common.swing.LookAndFeelTweaks;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MainPanel extends JPanel implements PropertyChangeListener {
  private static final long serialVersionUID = 1L;
  // the tab selected when a panel of the IP was last shown, by IP name
  private static final Map<String, Integer> SELECTED_TABS = new HashMap<>();

  protected IP ip;
  protected ParamManager paramManager;
  protected JTabbedPane tabs = new JTabbedPane();
  protected JPanel paramTab;
  protected List<IpParametersView> ipParametersTabs = new ArrayList<>();

  /** the view given serves the default tab, a clone of it each other */
  public MainPanel(IPUIPlugin plugin, ParamManager paramManager, IpParametersView ipParametersView) {
    super(new BorderLayout());
    this.paramManager = paramManager;
    this.ip = paramManager.getIp();
    for (String tabName : paramManager.getTabNames()) {
      IpParametersView view = ipParametersView;
      if (!tabName.equals(ipParametersView.getTabName())) {
        view = ipParametersView.clone();
        view.setTabName(tabName);
      }
      paramTab = new JPanel();
      paramTab.setLayout(LookAndFeelTweaks.createVerticalPercentLayout());
      paramTab.add(view, "*");
      tabs.addTab(tabName, paramTab);
      ipParametersTabs.add(view);
    }
    tabs.addTab("User Constants", new JPanel());
    restoreTheSelectedTab();
    rebuildViews();
    tabs.addChangeListener(e -> {
      if (isShowing())
        SELECTED_TABS.put(ip.getName(), tabs.getSelectedIndex());
      rebuildViews();
    });
    add(tabs, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    addButton(buttons, "Apply", this::MainPanelActionApplyPerformed);
    addButton(buttons, "Cancel", this::MainPanelActionCancelPerformed);
    addButton(buttons, "Restore Default", this::MainPanelActionRestorePerformed);
    add(buttons, BorderLayout.SOUTH);
  }

  private static void addButton(JPanel buttons, String text, Runnable action) {
    JButton button = new JButton(text);
    button.addActionListener(e -> action.run());
    buttons.add(button);
  }

  /** @throws IndexOutOfBoundsException when the tab last shown no longer exists */
  protected void restoreTheSelectedTab() {
    tabs.setSelectedIndex(SELECTED_TABS.getOrDefault(ip.getName(), 0));
  }

  private void rebuildViews() {
    for (IpParametersView view : ipParametersTabs)
      view.rebuild();
  }

  protected void MainPanelActionApplyPerformed() {
    for (IpParametersView view : ipParametersTabs)
      view.apply();
  }

  protected void MainPanelActionCancelPerformed() {
    paramManager.restoreSavedParameters();
    rebuildViews();
  }

  protected void MainPanelActionRestorePerformed() {
    paramManager.restoreDefaultParameters();
    rebuildViews();
  }

  @Override
  public void addNotify() {
    super.addNotify();
    MxSystem.getMxSystem().addPropertyChangeListener(this);
  }

  @Override
  public void removeNotify() {
    MxSystem.getMxSystem().removePropertyChangeListener(this);
    super.removeNotify();
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (GuiChangeEvents.EventMcuSetIPParameter.equals(evt.getPropertyName()) && ip.getName().equals(evt.getOldValue()))
      rebuildViews();
  }
}
