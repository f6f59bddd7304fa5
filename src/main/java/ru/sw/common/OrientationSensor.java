package ru.sw.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor {


    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener listener;

    private int orientation;

    public OrientationSensor(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        // Despite the class name, the orientation comes from the accelerometer's gravity vector.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new SensorEventListener() {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Values are negated before the dominant axis is picked. For example, a raw y of
                // -9.8 gives y = 9.8 > |x|, so orientation = 180.
                float x = -event.values[0];
                float y = -event.values[1];
                float z = -event.values[2];

                // When |x| equals |y| no branch matches, so the last orientation is kept. Before
                // the first event the orientation is 0.
                if (y > Math.abs(x)) {
                    orientation = 180;
                } else if (y < -Math.abs(x)) {
                    orientation = 0;
                } else if (x > Math.abs(y)) {
                    orientation = 90;
                } else if (x < -Math.abs(y)) {
                    orientation = 270;
                }
            }
        };
    }

    /**
     * Returns one of 0, 90, 180 or 270.
     */
    public int getOrientation() {
        return orientation;
    }

    public void start() {
        sensorManager.registerListener(listener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(listener, sensor);
    }
}
