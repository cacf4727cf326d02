/*
 * Tracks the accelerometer's Y-axis reading to decide whether the device is held upright. The
 * constructor registers for sensor updates, each event stores the latest Y value, isUpright
 * compares it with a threshold, and release unregisters the listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class TiltSensor implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SensorManager sensorManager;

    private Sensor tiltSensor;

    /**
     * Written by onSensorChanged and read by isUpright. It starts at 0, so isUpright returns false
     * until the first event arrives.
     */
    public float yAxis;

    public TiltSensor(Context context) {
        init(context);
    }

    private void init(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8173, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // On a device without an accelerometer, tiltSensor stays null. Then no listener is
            // registered and isUpright always returns true.
            if (tiltSensor != null) {
                sensorManager.registerListener(this, tiltSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

        }
    }

    public void onSensorChanged(SensorEvent event) {
        // values[1] is the acceleration along the device's Y axis in m/s². It is close to gravity,
        // about 9.8, when the device stands vertically in portrait.
        yAxis = event.values[1];
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8174, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else if (tiltSensor != null && sensorManager != null) {
            // Removes this listener from all sensors. Skipped when no accelerometer was found,
            // since nothing was registered.
            sensorManager.unregisterListener(this);
        }

    }

    public boolean isUpright() {
        if (tiltSensor != null) {
            // A device tilted so that Y reads 8.5 counts as upright; one lying flat, reading near
            // 0, does not.
            return yAxis >= 7;
        } else {
            return true;
        }
    }
}
