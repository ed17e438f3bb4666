/*
 * Runs a caller-supplied job inside a started foreground service and stops it on a cancel intent.
 * The companion's job lambda must be assigned before the service is started. Each start that is
 * not a cancel calls the job with the service, the notification manager and a progress
 * notification builder. It then puts the service in the foreground under id 221 with that
 * notification.
 */
package com.drasazo.vivuvideo.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.drasazo.vivuvideo.model.MediaPlayer
import com.drasazo.vivuvideo.variable.VivuVariable
import com.pelvitec.videorecorder.R

class GenerateVideoService : Service() {

    private lateinit var notificationManager: NotificationManager
    private lateinit var generateVideoNotificationBuilder: NotificationCompat.Builder

    companion object {
        val instance: GenerateVideoService? = null

        /**
         * The default does nothing, so a start before assignment only shows the initial
         * notification.
         */
        var job: (service: Service, notificationManager: NotificationManager, notificationBuilder: NotificationCompat.Builder) -> Unit =
            { _, _, _ -> }
    }

    override fun onCreate() {
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        generateVideoNotificationBuilder =
            NotificationCompat.Builder(this, "DESA_NOTIFICATION").apply {
                setSmallIcon(R.drawable.ic_stat_export)
                setContentTitle(getString(R.string.exporting_video).format("0%"))
                setProgress(100, 0, false)
                setOngoing(true)
            }
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Khi huỷ: dừng trình phát nếu cần và bỏ trạng thái foreground
        intent?.let {
            val isServiceCancel = it.getBooleanExtra("isServiceCancel", false)
            val removeNotification = it.getBooleanExtra("removeNotification", false)
            // When the extra is absent, the player is stopped only if an export is currently in
            // progress.
            val stopMediaPlayer = it.getBooleanExtra("stopMediaPlayer", VivuVariable.isExporting)
            if (isServiceCancel) {
                if (stopMediaPlayer) {
                    MediaPlayer.getInstance(this).apply {
                        stop()
                        setVolume(1f)
                    }
                }
                // Leaves the foreground state without stopping the service, and keeps the
                // notification unless removeNotification is true.
                stopForeground(removeNotification)
                return START_NOT_STICKY
            }
        }
        // The job runs before startForeground, so it receives the builder before the first
        // notification is built.
        job(this, notificationManager, generateVideoNotificationBuilder)

        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, the overload also declares the media playback foreground type.
            startForeground(221, generateVideoNotificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(221, generateVideoNotificationBuilder.build())
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means the service can only be started, never bound.
        return null
    }
}
