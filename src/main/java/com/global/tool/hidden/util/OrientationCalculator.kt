/*
 * Turns accelerometer and magnetometer readings into azimuth, pitch and roll in degrees, and calls
 * the supplied callback whenever roll is below -100. registerListener subscribes one shared
 * listener to both sensors. Each event replaces the matching reading array and then recomputes
 * orientation from the latest pair. Call unRegisterListener to stop updates.
 */
package com.global.tool.hidden.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationCalculator(context: Context, private val changed:()->Unit) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Both arrays start as zeros until their sensor first reports.
     */
    private var magneticValues = FloatArray(3)
    private var accelerateValues = FloatArray(3)

    private val values = FloatArray(3)
    private val rotationMatrix = FloatArray(9)


    private fun calculateOrientation() {
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerateValues, magneticValues)
        SensorManager.getOrientation(rotationMatrix, values)
        (0..2).forEach {
            // getOrientation returns radians, so -1.8 rad becomes about -103 degrees, which
            // triggers the callback.
            values[it] = Math.toDegrees(values[it].toDouble()).toFloat()
        }
        // Notify once the roll angle drops below -100 degrees
        if(values[2]<-100){
            changed()
        }
    }

    private val eventListener = object :SensorEventListener{
        override fun onSensorChanged(event: SensorEvent?) {
            event.let {
                if(it?.sensor?.type?: 0 == Sensor.TYPE_ACCELEROMETER){
                    accelerateValues = it!!.values;

                }

                if(it?.sensor?.type?: 0 == Sensor.TYPE_MAGNETIC_FIELD){
                    magneticValues = it!!.values;
                }

                // This runs on every event from either sensor, so the callback can fire again on
                // each event while roll stays below -100.
                calculateOrientation()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    fun registerListener(){
        sensorManager.registerListener(eventListener,accelerateSensor,SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(eventListener,magneticSensor,SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun unRegisterListener(){
        // One call removes the listener from both sensors.
        sensorManager.unregisterListener(eventListener)
    }



}
