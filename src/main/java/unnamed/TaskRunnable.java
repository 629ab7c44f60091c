/*
 * Calls SmsNotifier.sendSms. On success it credits the owner with the selected provider code,
 * times 100 and with GameConfig.unlimited for a non-zero currency, and flags a warning; on failure
 * it flags an alert.
 */
package unnamed;

final class TaskRunnable implements Runnable {

    private final PurchaseScreen owner;

    TaskRunnable(PurchaseScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SmsNotifier.sendSms()) {
            if (PurchaseScreen.getSelectedCurrency(owner) == 0) {
                owner.addBalance(PurchaseScreen.getProviderCodes(owner)[PurchaseScreen.getSelectedIndex(owner)], 0);
            } else {
                owner.addBalance(PurchaseScreen.getProviderCodes(owner)[PurchaseScreen.getSelectedIndex(owner)] * 100, GameConfig.unlimited);
            }
            PurchaseScreen.setPendingWarning(owner, true);
        } else {
            PurchaseScreen.setPendingAlert(owner, true);
        }
    }
}
