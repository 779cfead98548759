/*
 * Forwards each action event unchanged to CompositionFrame.onChangeColor; the frame, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangeColorActionListener implements ActionListener {
    final CompositionFrame owner;

    ChangeColorActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onChangeColor(event);
    }
}
