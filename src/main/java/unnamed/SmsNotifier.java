package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message through the phone's SMS (JSR-120): the shop's premium messages and the
 * tell-a-friend message. The number and text are set by configure(); sendSms() blocks, so callers
 * run it on a worker thread. The last configured number and text are the first block of the save
 * record.
 */
public final class SmsNotifier {
    private static String number = "";
    private static String text = "";

    /**
     * Sets the receiver and the text of the next message.
     */
    public static void configure(String number, String text) {
        SmsNotifier.number = number;
        SmsNotifier.text = text;
    }

    /**
     * Sends the configured text to the configured number. Answers true once the phone has taken
     * the message, false if it could not be sent for any reason.
     */
    public static boolean sendSms() {
        MessageConnection connection = null;

        try {
            connection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);

            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Throwable e) {}
            }
        }
    }

    public static void save(DataOutputStream stream) throws IOException {
        stream.writeUTF(number);
        stream.writeUTF(text);
    }

    public static void load(DataInputStream stream) throws IOException {
        number = stream.readUTF();
        text = stream.readUTF();
    }
}
