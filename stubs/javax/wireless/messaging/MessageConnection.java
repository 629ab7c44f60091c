/*
 * Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.MessageConnection, which
 * MicroEmulator 2.0.4 lacks. Only what the game uses; Connector.open("sms://<number>") gives the
 * stand-in connection org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
