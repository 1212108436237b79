/*
 * Stand-in for the afinal library's AsyncTask, which no registry here serves: it hands on to
 * android.os.AsyncTask, which does that work.
 */
package net.tsz.afinal.core;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
