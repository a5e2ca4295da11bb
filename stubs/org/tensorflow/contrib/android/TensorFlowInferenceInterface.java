// Stand-in for TensorFlow Android inference (native library and graphs not had here): an identity model.
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TensorFlowInferenceInterface {
    private static final String ASSET = "file:///android_asset/";
    private final Map<String, float[]> tensors = new HashMap<>();
    private float[] lastFed;

    /** Reads the model (an asset with the asset prefix, else a file), though the graph goes unused. */
    public TensorFlowInferenceInterface(AssetManager assets, String model) {
        try (InputStream in = model.startsWith(ASSET)
                ? assets.open(model.substring(ASSET.length())) : new FileInputStream(model)) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Failed to load model from '" + model + "'", e);
        }
    }

    public void feed(String inputName, float[] src, long... dims) {
        // dims is ignored here, while TensorFlow uses it as the input tensor's shape.
        tensors.put(inputName, lastFed = src.clone());
    }

    /** Every output gets the last fed values. */
    public void run(String[] outputNames, boolean enableStats) {
        // enableStats is ignored here; TensorFlow's run uses it to collect statistics.
        for (String name : outputNames) {
            tensors.put(name, lastFed);
        }
    }

    public void fetch(String outputName, float[] dst) {
        float[] values = tensors.get(outputName);
        if (values == null) {
            throw new IllegalArgumentException("No tensor '" + outputName + "'");
        }
        System.arraycopy(values, 0, dst, 0, values.length);
    }
}
