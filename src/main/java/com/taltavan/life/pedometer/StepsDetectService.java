/*
 * Runs as a started service that feeds accelerometer readings to a StepDetector and counts each
 * step it reports. The count and the listener are static, so a screen can register through
 * setOnStepDetectListener without binding and receives every new total. Starting the service
 * resets the count; destroying it stops sensor delivery, drops the listener and resets the count
 * again.
 */
package com.taltavan.life.pedometer;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import unnamed.StepCallback;
import unnamed.StepDetector;

public class StepsDetectService extends Service {

    public SensorManager sensorManager;

    public interface OnStepDetectListener{
        void onStepDetected(int stepCount);
    }

    public StepDetector stepDetector;
    public Sensor stepSensor;

    /**
     * Shared by all instances; onStartCommand and onDestroy both set it back to 0.
     */
    public static int stepCount=0;
    public static OnStepDetectListener stepListener;

    public static void setOnStepDetectListener(OnStepDetectListener stepListener) {
        StepsDetectService.stepListener = stepListener;
    }

    public StepsDetectService() {
    }

    public void registerSensor(){
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Fastest delivery rate, so the detector receives accelerometer events as often as the
        // device sends them.
        sensorManager.registerListener(stepDetector,stepSensor,SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void unregisterSensor(){
        if(stepDetector!=null&&sensorManager!= null)
        {
            // The callback is cleared first so no further steps are counted or reported.
            stepDetector.setCallback(null);
            sensorManager.unregisterListener(stepDetector);
        }
    }

    @Override
    public void onCreate() {
        stepDetector = new StepDetector();
        registerSensor();
        stepDetector.setCallback(new StepCallback() {
            @Override
            public void onStep() {
                stepCount++;
                if(stepListener!=null){
                    stepListener.onStepDetected(stepCount);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        stepListener = null;
        unregisterSensor();
        stepCount = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stepCount = 0;
        return super.onStartCommand(intent, flags, startId);
    }
}
