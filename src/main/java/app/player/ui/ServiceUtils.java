/*
 * Static helpers for the mini-player service. One reports whether a given service class is running
 * in the foreground. The other packs a playlist, an index and a position into an intent and starts
 * ForegroundService as a foreground service.
 */
package app.player.ui;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.example.photogallery.ui.player.ForegroundService;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and since Android 8 the list holds
        // only the caller's own. A match needs both the class name and the foreground flag, so a
        // background-only instance reports false.
        for (ActivityManager.RunningServiceInfo runningService : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningService.service.getClassName()) && runningService.foreground) {
                return true;
            }
        }
        return false;
    }

    public static void startPlayback(int position, List<String> list, long currentPlayerPosition, Context applicationContext) {
        try {
            // An out-of-range index or null list throws and is caught below, and a null entry
            // skips the start, so in each case no service starts and nothing is reported.
            String path = list.get(position);
            if (path != null) {
                Intent intent = new Intent(applicationContext, ForegroundService.class);
                // The list is cast for the extra, so callers must pass an ArrayList.
                intent.putStringArrayListExtra("pathList", (ArrayList) list);
                intent.putExtra("currentPosition", currentPlayerPosition);
                intent.putExtra("position", position);
                // The platform requires a service started this way to call startForeground shortly
                // after it starts.
                ContextCompat.startForegroundService(applicationContext, intent);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (NullPointerException e) {
        } catch (IllegalArgumentException e) {
        } catch (ActivityNotFoundException e) {
        }
    }
}
