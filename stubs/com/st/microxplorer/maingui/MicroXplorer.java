// Stand-in for STM32CubeMX's MicroXplorer: a host window that loads the PDM2PCM middleware and its plug-in.
package com.st.microxplorer.maingui;

import com.st.microxplorer.codegenerator.Argument;
import com.st.microxplorer.codegenerator.Config;
import com.st.microxplorer.codegenerator.LibMethod;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.Middleware;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.RefValue;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MicroXplorer {
  static final String PDM2PCM = "PDM2PCM";
  static final String CHANNEL_MODE = "PDM2PCM_Channel";

  private MicroXplorer() {
  }

  /**
   * build the Mcu with the PDM2PCM middleware and its mode set, then create and enable the registered plug-ins
   * @return the plug-ins by IP name
   */
  public static Map<String, IPUIPlugin> loadPlugins() {
    Mcu mcu = new Mcu();
    Middleware pdm2pcm = new Middleware(PDM2PCM);
    pdm2pcm.addRefParameter(new RefParameter("NbCHANNEL", "Number of channels", "default", "default", "1", 1, 4));
    addChannelParameter(pdm2pcm, "BitOrder", "PDM_FILTER_BIT_ORDER_LSB", null, null, "PDM_FILTER_BIT_ORDER_LSB", "PDM_FILTER_BIT_ORDER_MSB");
    addChannelParameter(pdm2pcm, "Endianness", "PDM_FILTER_ENDIANNESS_LE", null, null, "PDM_FILTER_ENDIANNESS_LE", "PDM_FILTER_ENDIANNESS_BE");
    addChannelParameter(pdm2pcm, "DecimationFactor", "PDM_FILTER_DEC_FACTOR_64", null, null, "PDM_FILTER_DEC_FACTOR_48",
        "PDM_FILTER_DEC_FACTOR_64", "PDM_FILTER_DEC_FACTOR_80", "PDM_FILTER_DEC_FACTOR_128");
    addChannelParameter(pdm2pcm, "MicGain", "0", -12, 51);
    pdm2pcm.getListOfRefConfigs().add(new Config(PDM2PCM,
        new LibMethod("PDM_Filter_Init", new Argument("PDM1_filter_handler", "PDM1_filter_handler",
            new Argument("bit_order", "BitOrder_CHANNEL1"), new Argument("endianness", "Endianness_CHANNEL1"))),
        new LibMethod("PDM_Filter_setConfig", new Argument("PDM1_filter_handler", "PDM1_filter_handler"),
            new Argument("PDM1_filter_config", "PDM1_filter_config",
                new Argument("decimation_factor", "DecimationFactor_CHANNEL1"), new Argument("mic_gain", "MicGain_CHANNEL1")))));
    mcu.addIP(pdm2pcm);
    mcu.setMode(pdm2pcm, CHANNEL_MODE, true);
    Map<String, IPUIPlugin> plugins = new LinkedHashMap<>();
    for (Map.Entry<String, Class<? extends IPUIPlugin>> view : IpPluginManagement.getRegisteredViews().entrySet()) {
      IPUIPlugin plugin;
      try {
        plugin = view.getValue().getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("can not create the plug-in of " + view.getKey(), e);
      }
      plugin.setMcuAndIp(mcu, mcu.getIP(view.getKey()));
      plugin.onEnable();
      plugins.put(view.getKey(), plugin);
    }
    return plugins;
  }

  private static void addChannelParameter(Middleware mw, String name, String defaultValue, Integer min, Integer max, String... values) {
    String fullName = name + "_CHANNEL1";
    mw.addRefParameter(new RefParameter(fullName, name + " of the channel", "CHANNEL1", "CHANNEL1", defaultValue, min, max));
    List<RefValue> refValues = new ArrayList<>();
    for (String value : values)
      refValues.add(new RefValue(value));
    mw.addParameterPossibleValuesToRefMode(CHANNEL_MODE, fullName, refValues);
    mw.addParamGroupAndTabToRefMode(CHANNEL_MODE, fullName, "CHANNEL1", "CHANNEL1");
  }

  /** @return the C lines of the middleware, built anew */
  public static List<String> generateCode(Middleware mw) {
    mw.setCodeInputListInitialized(false);
    mw.initializeCodeInputList("");
    return mw.getCodeInputList();
  }

  public static void main(String[] args) {
    IPUIPlugin plugin = loadPlugins().get(PDM2PCM);
    Mcu mcu = plugin.getMcu();
    Middleware mw = (Middleware) mcu.getIP(PDM2PCM);
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame("MicroXplorer");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setLayout(new FlowLayout());
      JCheckBox mode = new JCheckBox(CHANNEL_MODE, true);
      JButton open = new JButton(PDM2PCM);
      JButton generate = new JButton("Generate Code");
      mode.addActionListener(e -> {
        mcu.setMode(mw, CHANNEL_MODE, mode.isSelected());
        if (mode.isSelected())
          plugin.onEnable();
        open.setEnabled(plugin.isEnabled());
      });
      open.addActionListener(e -> {
        JDialog dialog = new JDialog(frame, PDM2PCM);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.add(plugin.getUI());
        dialog.setSize(640, 360);
        dialog.setVisible(true);
      });
      generate.addActionListener(e -> generateCode(mw).forEach(System.out::println));
      frame.add(mode);
      frame.add(open);
      frame.add(generate);
      frame.pack();
      frame.setVisible(true);
    });
  }
}
