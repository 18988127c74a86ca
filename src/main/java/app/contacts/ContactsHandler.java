/*
 * Answers method-channel calls in one of two modes, fixed when the object is built. In mode 0 it
 * turns a string contactId into a contacts content URI. It then posts a DispatchRunnable of kind 0
 * so the view intent is started from the bound activity on the inherited handler's thread. In any
 * other mode it maps a permission type name to Android contact permissions and replies granted,
 * denied or notDetermined. Replies go through the inherited success and error. The activity comes
 * from activityBinding, which must be set before a contact can be opened or denied can be
 * reported.
 */
package app.contacts;

import numbers.Longs;

import content.PermissionsCompat;

import activities.ActivityCompat;

import ui.PermissionActivity;

import common.Permissions;

import plugins.MethodResult;

import messaging.MethodCall;

import base.MethodHandlerBase;

import binding.ActivityBinding;

import embedding.ActivityBindingImpl;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import collections.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import runtime.Intrinsics;

public final class ContactsHandler extends MethodHandlerBase {

    /**
     * Assigned from outside after construction. While it is null, mode 0 answers "No activity" and
     * the permission mode can only answer granted or notDetermined.
     */
    public ActivityBinding activityBinding;
    // 0 opens a contact, any other value reports the contacts permission status
    public final int mode;

    public ContactsHandler(Context context, ExecutorService executorService, int mode) {
        super(context, executorService);
        this.mode = mode;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.mode) {
            case 0:
                // checkNotNull throws when the argument is absent, and the cast throws if it is
                // not a String. A null from parseNumber is sent back as the "Invalid contactId"
                // error instead.
                Object obj = call.argument("contactId");
                Intrinsics.checkNotNull(obj);
                Number longOrNull = Longs.parseNumber((String) obj);
                if (longOrNull == null) {
                    error(result, "Invalid contactId");
                    return;
                }
                long longValue = longOrNull.longValue();
                // The id is appended as a path segment, so 42 gives the contacts content URI
                // followed by /42.
                Uri uriWithAppendedId = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, longValue);
                if (uriWithAppendedId == null) {
                    error(result, "Invalid contactId");
                    return;
                }
                ActivityBinding activityBinding = this.activityBinding;
                if (activityBinding != null) {
                    PermissionActivity activity = ((ActivityBindingImpl) activityBinding).activity;
                    if (activity != null) {
                        // Nothing is answered here. The DispatchRunnable of kind 0 sends the null
                        // success after startActivity returns, on the handler's thread.
                        handler.post(new DispatchRunnable(activity, uriWithAppendedId, this, result, 0));
                        return;
                    }
                }
                error(result, "No activity");
                return;
            default:
                Object obj2 = call.argument("type");
                Intrinsics.checkNotNull(obj2);
                String type = (String) obj2;
                int hashCode = type.hashCode();
                // Each hash test is confirmed by equals, so only the exact strings read, write and
                // readWrite produce a list. readWrite needs both permissions. Any other string,
                // including a different case, leaves null.
                List permissionList = (hashCode != -1120887831) ? (hashCode != 3496342 ? (hashCode == 113399775 && type.equals("write")) ? Permissions.listOf("android.permission.WRITE_CONTACTS") : null : type.equals("read") ? Permissions.listOf("android.permission.READ_CONTACTS") : null) : type.equals("readWrite") ? Lists.listOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS") : null;
                if (permissionList == null) {
                    // Thrown instead of being sent through error, so an unknown type leaves this
                    // method as an exception rather than as an error result.
                    throw new IllegalArgumentException("Unknown permission type: ".concat(type));
                }
                if (!permissionList.isEmpty()) {
                    for (String permission : (List<String>) permissionList) {
                        // The first permission not granted ends the loop, so
                        // "granted" is returned only when all of them are held.
                        if (PermissionsCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityBinding activityBinding2 = this.activityBinding;
                            PermissionActivity activity2 = activityBinding2 != null ? ((ActivityBindingImpl) activityBinding2).activity : null;
                            if (activity2 != null && !permissionList.isEmpty()) {
                                // any permission that needs a rationale means it was denied before
                                Iterator it = permissionList.iterator();
                                while (it.hasNext()) {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity2, (String) it.next())) {
                                        success(result, "denied");
                                        return;
                                    }
                                }
                                // No listed permission needs a rationale, so the answer is
                                // notDetermined even though at least one permission is not
                                // granted.
                                success(result, "notDetermined");
                                return;
                            }
                            // Reached only when no activity is bound, because the rationale check
                            // needs an activity.
                            success(result, "notDetermined");
                            return;
                        }
                    }
                }
                success(result, "granted");
                return;
        }
    }
}
