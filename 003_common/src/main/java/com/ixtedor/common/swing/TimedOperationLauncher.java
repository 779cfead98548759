package com.ixtedor.common.swing;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.gui.ChronometerProgressDialog;
import javax.swing.SwingWorker;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * Classe que auxilia a execução de operações de tempo longo em uma thread separada.
 */
public abstract class TimedOperationLauncher {

    private SwingWorker<Object, Object> worker;
    private final ChronometerProgressDialog cpdChronometer;

    public TimedOperationLauncher(Window parent) {
        // A null parent takes the Frame constructor. Window types other than Frame and Dialog are
        // rejected.
        if ((parent instanceof Frame) || (parent == null)) {
            cpdChronometer = new ChronometerProgressDialog((Frame) parent, true);
        } else if (parent instanceof Dialog) {
            cpdChronometer = new ChronometerProgressDialog((Dialog) parent, true);
        } else {
            throw new IllegalArgumentException("Parent type not supported.");
        }

        worker = new SwingWorker<Object, Object>() {

            @Override
            protected Object doInBackground() throws Exception {
                // construct runs on the worker's separate thread, not on the event dispatch
                // thread.
                return TimedOperationLauncher.this.construct();
            }

            @Override
            protected void done() {
                super.done();
                // get() surfaces any exception from construct so that it reaches ExceptionHandler.
                // The finally block makes sure finished runs, and the chronometer stops, even
                // after a failure.
                try {
                    get();
                } catch (Exception ex) {
                    ExceptionHandler.process(ex, null);
                } finally {
                    TimedOperationLauncher.this.finished();
                }
            }

        };
    }

    public void setOperation(String name) {
        cpdChronometer.setOperation(name);
    }

    /**
     * Exibe um cronômetro de progresso e inicia a execução de {@link #construct()} em uma
     * thread separada.
     */
    public final void start() {
        worker.execute();
        cpdChronometer.start();
    }

    /**
     * Método chamado após a conclusão da operação.
     */
    public void finished() {
        // Overrides must keep this call, or the chronometer keeps running.
        cpdChronometer.stop();
    }

    /**
     * Método com a implementação da operação custosa executada em uma thread separada.
     * @return o resultado da operação
     */
    public abstract Object construct();

}
