/*
 * Checks the session kept by TrackItApplication. A saved user reads back field by field and is
 * gone after deleteUser. The active visit and geo read 0 until saved. deleteActiveVisit clears the
 * visit but leaves geo at 5. The device key reads back as saved.
 */
package mx.com.dratavia.trackit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mx.com.dratavia.trackit.Model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TrackItApplicationTest {

    @Test
    public void storesTheSession() {
        User user = new User();
        user.IdUsuario = 7;
        user.Nombre = "Laura Mendez";
        TrackItApplication.saveUser(user);
        assertEquals(7, TrackItApplication.getSavedUser().IdUsuario);
        assertEquals("Laura Mendez", TrackItApplication.getSavedUser().Nombre);
        TrackItApplication.deleteUser();
        assertNull(TrackItApplication.getSavedUser());

        // 0 is what both getters return when nothing has been saved.
        assertEquals(0, TrackItApplication.getActiveVisit());
        assertEquals(0, TrackItApplication.getActiveGeo());
        TrackItApplication.saveActiveVisit(101);
        TrackItApplication.saveActiveGeo(5);
        assertEquals(101, TrackItApplication.getActiveVisit());
        assertEquals(5, TrackItApplication.getActiveGeo());
        TrackItApplication.deleteActiveVisit();
        assertEquals(0, TrackItApplication.getActiveVisit());
        assertEquals(5, TrackItApplication.getActiveGeo());

        TrackItApplication.saveDeviceKey("clave-gcm");
        assertEquals("clave-gcm", TrackItApplication.getDeviceKey());
    }
}
