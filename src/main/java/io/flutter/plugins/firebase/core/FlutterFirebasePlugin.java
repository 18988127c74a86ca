package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the Firebase plug-ins share: the pool that their blocking work runs on. */
public interface FlutterFirebasePlugin {

    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
