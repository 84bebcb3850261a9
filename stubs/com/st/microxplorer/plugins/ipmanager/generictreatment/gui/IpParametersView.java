// Stand-in for STM32CubeMX's IpParametersView: the fields of the parameters of one tab.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.RefValue;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class IpParametersView extends JPanel {
  private static final long serialVersionUID = 1L;
  static final Logger ipParametersViewLog = Logger.getLogger(IpParametersView.class.getName());

  protected ParamManager paramManager;
  private String tabName = "default";

  public IpParametersView(ParamManager paramManager) {
    super(new BorderLayout());
    this.paramManager = paramManager;
  }

  public String getTabName() {
    return tabName;
  }

  public void setTabName(String tabName) {
    this.tabName = tabName;
  }

  /** build a row for each parameter of the tab */
  public void rebuild() {
    IP ip = paramManager.getIp();
    JPanel rows = new JPanel(new GridLayout(0, 2, 8, 4));
    List<String> names = new ArrayList<>();
    for (RefParameter refP : ip.getAllRefParameters()) {
      if (!refP.getGroup().equals(tabName) || names.contains(refP.getName()))
        continue;
      names.add(refP.getName());
      rows.add(new JLabel(refP.getName()));
      List<RefValue> values = new ArrayList<>();
      for (String mode : ip.getRefModes())
        values.addAll(ip.getParameterRefValue(mode, refP.getName(), mode));
      if (values.isEmpty()) {
        JTextField field = new JTextField(refP.getCurrentValue());
        field.addActionListener(e -> {
          // a numeric field takes whole numbers only
          if (refP.getMin() == null || field.getText().matches("-?\\d+"))
            verifyFieldAction(new ParameterProperty(refP, field.getText()));
          field.setText(refP.getCurrentValue());
        });
        rows.add(field);
      } else {
        JComboBox<String> combo = new JComboBox<>();
        for (RefValue value : values)
          combo.addItem(value.getName());
        combo.setSelectedItem(refP.getCurrentValue());
        combo.addActionListener(e -> verifyFieldAction(new ParameterProperty(refP, combo.getSelectedItem())));
        rows.add(combo);
      }
    }
    removeAll();
    add(rows, BorderLayout.NORTH);
    revalidate();
    repaint();
  }

  /** write a changed value in the IP, unless out of the parameter's range */
  public void verifyFieldAction(ParameterProperty paramProperty) {
    RefParameter refP = paramProperty.getCorrespondingParameter();
    String value = (String) paramProperty.getValue();
    if (refP.getMin() != null) {
      int number = Integer.parseInt(value);
      if (number < refP.getMin() || number > refP.getMax()) {
        ipParametersViewLog.debug(value + " refused for " + refP.getName());
        return;
      }
    }
    if (paramProperty.isChanged())
      paramManager.getIp().setParameterValue(refP.getName(), value);
  }

  public void apply() {
    save();
  }

  /** make the current values those that Cancel goes back to */
  protected boolean save() {
    paramManager.saveParameterToBeThenRestored();
    return true;
  }

  @Override
  public IpParametersView clone() {
    return new IpParametersView(paramManager);
  }
}
