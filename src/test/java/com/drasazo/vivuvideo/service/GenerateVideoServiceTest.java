package com.drasazo.vivuvideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import kotlin.Unit;

/** J11 in the background: the service runs the editor's job in the foreground; the editor's cancel intent ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GenerateVideoServiceTest {
    @Test
    public void startRunsTheJobWithItsNotificationAndCancelLeavesTheForeground() {
        Object[] ran = new Object[1];
        GenerateVideoService.Companion.setJob((service, notificationManager, notificationBuilder) -> {
            ran[0] = service;
            return Unit.INSTANCE;
        });
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenerateVideoService.class);
        ServiceController<GenerateVideoService> controller = Robolectric.buildService(GenerateVideoService.class, start).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        assertSame(controller.get(), ran[0]);
        assertEquals(221, service.getLastForegroundNotificationId());
        Notification notification = service.getLastForegroundNotification();
        assertEquals("DESA_NOTIFICATION", notification.getChannelId());

        controller.withIntent(new Intent(start).putExtra("isServiceCancel", true).putExtra("removeNotification", true)).startCommand(0, 2);
        assertTrue(service.isForegroundStopped());
        assertTrue(service.getNotificationShouldRemoved());
    }
}
