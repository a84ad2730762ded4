/*
 * Runnable posted by RemoveViewOnEnd that removes that listener's view from the main screen's game
 * field.
 */
package com.zalvetro.Rivers.activities;

class RemoveViewTask implements Runnable {

    final RemoveViewOnEnd owner;

    RemoveViewTask(RemoveViewOnEnd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.gameField.removeView(owner.view);
    }

}
