/*
 * Stand-in for the phone's SMS sending (JSR-120 "sms://" connections), which MicroEmulator 2.0.4
 * lacks. MicroEmulator's Connector.open("<scheme>://...") loads the class
 * org.microemu.cldc.<scheme>.Connection and calls its open(name); this is that class for "sms".
 * It prints the number and the text it was handed, then refuses to send (IOException), so every
 * SMS purchase answers unpaid. Only test code can swap in a connection that delivers, by
 * registering its own with org.microemu.microedition.ImplFactory.registerGCF("sms", ...), which
 * Connector consults before this class.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String number;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        connection.number = name.substring("sms://".length());
        return connection;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS stand-in: to " + number + ": " + ((TextMessage) message).getPayloadText());
        throw new IOException("SMS stand-in: this phone sends no SMS");
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        private String payload;

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}
