/*
 * Sends an SMS through SmsNotifier on its own run, records success or failure on the owner, and
 * shows the matching connected or not-connected notice on the owner's menu.
 */
package unnamed;

final class ConnectCheckTask implements Runnable {
    private final ContactSmsScreen owner;

    ConnectCheckTask(ContactSmsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // Both branches set the finished flag before showing the notice.
        if (SmsNotifier.sendSms()) {
            ContactSmsScreen.setFinished(this.owner, true);
            ContactSmsScreen.getSmsMenu(this.owner).showOverlay(new WrappedText(Strings.connectedText), Strings.okText, 0, -1, -1);
        } else {
            ContactSmsScreen.setFinished(this.owner, false);
            ContactSmsScreen.getSmsMenu(this.owner).showOverlay(new WrappedText(Strings.notConnectedText), Strings.okText, 0, -1, -1);
        }
    }
}
