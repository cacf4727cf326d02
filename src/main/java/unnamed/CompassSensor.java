/*
 * Turns the device heading into a rotation angle for one MarkerOverlay. The constructor picks a
 * mode. It uses the orientation sensor when the device has one, and otherwise the accelerometer
 * and magnetic field pair, whose readings are combined through a rotation matrix. startListening
 * and stopListening register and unregister this listener for whichever sensors that mode chose.
 * Each event, after a 100 ms throttle, ends in updateAzimuth. That method adds the display
 * rotation, folds the angle into -180..180, drops changes within angleThreshold and pushes 360
 * minus the heading to the marker given to setRotateMarker.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 指南针方向传感器，用于更新标记的旋转角度。
 */
public class CompassSensor implements SensorEventListener {
    /**
     * While this is set, PatchProxy.proxy can report a call as supported, and each method then
     * returns that result, or returns at once, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SensorManager sensorManager;
    private Sensor primarySensor, secondarySensor;
    private MarkerOverlay rotateMarker;
    private float azimuth;
    /**
     * Milliseconds that must pass after the last applied heading before another event is
     * processed.
     */
    private final int minInterval = 100;
    /**
     * Set only when a heading is actually pushed, so events ignored by the threshold do not
     * restart the 100 ms window.
     */
    private long lastUpdateTime = 0;
    private Context mContext;
    private int mType = 1;// 1: listen for TYPE_ORIENTATION, 2: listen for TYPE_MAGNETIC_FIELD & TYPE_ACCELEROMETER.
    /**
     * Latest accelerometer and magnetometer readings in mode 2. Each event updates only its own
     * array, so until the other sensor reports, that sensor's array still holds zeros.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] orientationValues = new float[3];

    /**
     * Largest heading change, in degrees, that updateAzimuth treats as no change. The HarmonyOS
     * value replaces the default only when the config switch is on.
     */
    private float angleThreshold;
    private boolean calibrated = false;

    public CompassSensor(Context context) {
        angleThreshold = BaseConfig.getInstance().getSensorXThresholdDefaultVal();
        // Any failure here is caught and printed, which can leave sensorManager null;
        // startListening and stopListening then do nothing.
        try {
            calibrated = DeviceInfo.isHarmonyOs();
            if (calibrated && BaseConfig.getInstance().getOpenHarmonySensorXthreshold()) {
                angleThreshold = BaseConfig.getInstance().getHarmonySensorXthresholdVal();
            }
            mContext = context;
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // No orientation sensor is available, so switch to mode 2 and combine accelerometer
            // and magnetometer readings instead.
            if (primarySensor == null) {
                mType = 2;
                primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                secondarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the display's rotation constant 0..3 to 0, 90, 180 and -90 degrees. -90 stands for 270
     * and gives the same heading after the modulo in updateAzimuth: 100 - 90 = 10, and (100 + 270)
     * % 360 = 10.
     */
    private static int getDisplayRotation(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6405, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return -90;
            default:
                return 0;
        }
    }

    /**
     * Start listen for {@link android.hardware.SensorEvent}s.
     */
    public void startListening() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sensorManager == null) {
            return;
        }
        if (mType == 1) {
            sensorManager.registerListener(this, primarySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (mType == 2) {
            // Registration is skipped only when the accelerometer is missing. The fourth argument
            // is the maximum report latency allowed for batched events.
            if (primarySensor != null) {
                sensorManager.registerListener(this, primarySensor, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
                sensorManager.registerListener(this, secondarySensor, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /**
     * Stop listen for {@link android.hardware.SensorEvent}s.
     */
    public void stopListening() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sensorManager == null) {
            return;
        }
        if (mType == 1) {
            sensorManager.unregisterListener(this, primarySensor);
        } else if (mType == 2) {
            sensorManager.unregisterListener(this, primarySensor);
            sensorManager.unregisterListener(this, secondarySensor);
        }
    }

    /**
     * @param marker marker that rotate.
     */
    public void setRotateMarker(MarkerOverlay marker) {
        this.rotateMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6408, new Class[]{SensorEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // throttle on sensorEvent
            long now = System.currentTimeMillis();
            // Events arriving within 100 ms of the last applied heading are dropped whole; in mode
            // 2 their readings are not copied either.
            if ((now - lastUpdateTime) < minInterval) {
                return;
            }

            if (mType == 1) {
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    updateAzimuth(event.values[0]);
                }
            } else if (mType == 2) {
                // Only the first three components of each reading are kept, in this object's own
                // arrays.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    System.arraycopy(event.values, 0, accelerometerValues,
                            0, accelerometerValues.length);
                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    System.arraycopy(event.values, 0, magnetometerValues,
                            0, magnetometerValues.length);
                }
                // Runs after either sensor reports, so the heading is recomputed from the newest
                // reading of each.
                updateFromRotationMatrix();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Update the azimuth for the marker.
     *
     * @param newAzimuth azimuth in degrees.
     */
    private void updateAzimuth(float newAzimuth) {
        if (PatchProxy.proxy(new Object[]{new Float(newAzimuth)}, this, changeQuickRedirect, false, 6409, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A reading of 300 with the display at 90 gives 390 % 360 = 30. A reading of 350 at 0
        // stays 350, which the next branch turns into -10. Java's % keeps the sign, so negative
        // sums stay negative.
        newAzimuth = (newAzimuth + getDisplayRotation(mContext)) % 360;
        if (newAzimuth > 180.0f) {
            newAzimuth -= 360f;
        } else if (newAzimuth < -180.0f) {
            newAzimuth += 360f;
        }

        // 去掉<=angleThreshold度的偏差
        boolean equals = Float.compare(Math.abs(azimuth - newAzimuth), angleThreshold) <= 0;
        if (equals) {
            return;
        }

        if (Float.isNaN(newAzimuth)) {
            newAzimuth = 0.0f;
        }
        azimuth = newAzimuth;
        if (rotateMarker != null) {
            // The marker receives 360 minus the heading: a heading of 30 gives 330, and -10 gives
            // 370.
            rotateMarker.setRotateAngle(360 - azimuth);
        }
        lastUpdateTime = System.currentTimeMillis();
    }


    private void updateFromRotationMatrix() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getRotationMatrix returns false when it cannot build a matrix, and then this event
        // produces no heading.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            // getOrientation's first value is the azimuth in radians, -π..π. Converting it to
            // degrees and adding 360 before % 360 maps it to 0..360, so -π/2 becomes -90 + 360 =
            // 270.
            updateAzimuth((float) ((orientationValues[0] * 180.0f / Math.PI + 360) % 360));
        }
    }
}
