/*
 * Receives Firebase Cloud Messaging messages and only passes each one to the base class, adding no
 * handling of its own.
 */
package com.dalbetro.thailakorn.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstantService extends FirebaseMessagingService {

    public MyFirebaseInstantService(){}

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
    }
}
