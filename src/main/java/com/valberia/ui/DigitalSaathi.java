package com.valberia.ui;

import android.app.Application;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The app's Application. Holds the one socket.io connection that chat shares; it goes to the
 * server that the backend.url setting names, else to the app's backend host.
 */
public class DigitalSaathi extends Application {
    private Socket socket;

    public Socket getSocket() {
        if (socket == null) {
            try {
                socket = IO.socket(System.getProperty("backend.url", "https://backend.example/"));
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        return socket;
    }
}
