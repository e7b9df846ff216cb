package coordination;

/**
 * Shared between the next-up card and the completion overlay: while the card is dismissed for the
 * current item, the overlay does not auto-advance.
 */
public final class NextUpCoordinator {
    private boolean dismissed;

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isBlocking() {
        return dismissed;
    }
}
