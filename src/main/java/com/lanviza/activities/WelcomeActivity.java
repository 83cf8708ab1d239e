/*
 * Gates a host app's launch behind a terms-of-service prompt and tester identification, then hands
 * control to the app's real main activity. onCreate initializes the shared Bootstrap and filters
 * duplicate launcher starts; onResume shows the consent dialog until acceptance is stored in this
 * activity's preferences, otherwise calling proceedWithSession. That method picks a path: send
 * hashed device account emails to the server, verify a single account, offer an account chooser,
 * or go straight to uploadPendingEvents. Server replies and dialog clicks return through listener
 * and callback objects built with a reference to this activity, which call its package-private
 * methods. Every path that gets past identification ends in launchMainActivity, which finishes
 * this activity and starts the activity named in its manifest meta-data.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.lanviza.ApiMethods;
import com.lanviza.AppSettings;
import com.lanviza.capture.DialogUtils;
import com.lanviza.event.BackgroundUploader;
import com.lanviza.http.FormData;
import com.lanviza.http.ResponseHandler;
import com.lanviza.internal.Bootstrap;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;
import com.lanviza.notice.ActivityAction;
import com.lanviza.utils.AccountUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.List;

public class WelcomeActivity extends Activity
{
    /**
     * Body text of the consent dialog built in onResume and showWelcomeDialog; the Yes and No
     * buttons answer its closing question.
     */
    private static final String privacyMessage = "This application is used for testing purposes only and its use is monitored. Please read LanviZa's full privacy policy at http://lanviza.com/tester-tos-privacy.\n\nDid you read the privacy policy and would like to participate in the testing?";

    private static final String noticeTitle = "NOTICE";
    /**
     * Base64 image data used as the dialog icon on screens at high density or above;
     * loadIconDrawable decodes it at each call.
     */
    private static final String largeIconBase64 =
            "iVBORw0KGgoAAAANSUhEUgAAAHgAAAB4CAIAAAC2BqGFAAAACXBIWXMAAAAAAAAAAAHqZRakAAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAACoNJREFUeAHtnctPG1cXwDF+gDF2MNgQXgbj8MZGBPiiiLaQZhEpVRefEinLrLLI7ltU6qJ/SXbdVkJJF22iJEDCG/IBERgwLwMxYGMGg/EbbEMPscTHB6nt8fieO6GDomjsOfeec373+M6d+xR9+PAhQ/gjTyCTvApBwykBATRSHAigBdCJCITD0f39/URSfLkv4YshbOw4OjpaXl622Ww7OzuPHz+OJQXuUqmYTTaosnwHvbe3Nzc3t7u7q1QqdTpdSUmJ3+/v6+uDL71e76NHj4CWz+ebnp4uLCysrq5GhcdGGe9ALy4ujoyMgAvAMRwOHx4eut3uQCAgk2UrlYqcnJxIJGK3b2dkHItEoqGhoY2NDYZh4P+nT5+ycRxbVkS9HR0KhdY+/12/fr2/v39lZSU1BlKp/Kef/iMSZeblqRUKeWqZkEtFGbTD4ZicnHzz5k00evLZyWNurmZKJFkdHd9UVVXp9eXwC5DJZNwyTFtqaqDh2WU2T8Nvf2VlNRoNp82hjAyxWCqRyOvqqnUVhrZWo0aTn8bMU86KDmh4oL148QIeaB6PD2rblK2Pk1AkkiiUBdWG+pq6yvbWJrmccmWCDRoQ9/b2vn8/cHgYjIMpvbdMpm/v3ftWpyvOzKT2goaqGBoMw8PDPT09mJShzCyWif7+EbudOTmJPQnSW45J5YYK2mKxjI19iEajSZmWPqFwOGg2TwyNjPv9eD+jC+bjgR4bG+vu7nY6HRcswPkYDPoWFha2HHS0g48YLywQRy9f/gENDKg6cLB+UQvj/DQ2NmXQV0gkGF5fsIF4REO/xOBg/+joKF3KMbfXrFbrmu0CApyPxEFDvQyxDG/SOP7E1wLv6lMTMz5fIL4YibtkQX/6ZHv+/DmvOjOXl+fnFxa9Xj8JmnHyJFJbRSLR9fU16EWZmJhCbsnFcTV2y+nc6n3bV6gphBf0hMJpFCAS0YGAf3BwcHh4lG+UY+DcHjf0viK3qYmAVqlUzc3NcnlOGiMijVn5vR77tgM6W9KYZ8KsiIAGrcenf+nsKkroSfICJycRxulCfj4TAe10Og8ODvDfAJNnvWm3u1x7yctzlyTyMHz27NnREXBG/W2yYrFtX11aslZWlrNKxUWYSERnZ2fv7+8iP23YUnA6d9km4SJPBHRTUxMXm3DSIjeliYA2mUw4sLhocTI7Ho+XSw6s0hIBDePWrIygIry7s475ykoENAz+U2HHVmkggNc9TQQ0zHdh6zMVeWjqo+klAhpmaqE5wE3RVw6am/NXMzWRiL6aqLh5RQQ0zEbkZtUVTE0E9O3bt4W1BBeChQhosVjMw2mGFzxH/kgENEwt1Gg0yJ6koA5ad2gtPCKgoVOprKwsBc+Rk4yOjn/doBUKhcFggAoEGRxbddvbdoeDYZsqNXkiEQ2m5ObmwoBWajahpdrb88xZUpz3ztZIUqBhRUlxcTFba5Dlj49DoYAbp9+cFGiwHscBLmUDY0B+fyASwXgRJwIaEMOaH4tlkQsFnLSBgA9WIiHoIgIaTLfb7YSm8qcRCjyu5XKlSJTGLP82KyKgIaJhbuPf6uTNDZlMUVJSnpuLMWWJCGjekExgiFKZXaEvw1lvQQS0SCTOyspK4CUPbpdXNJaXFuEYQgQ0dHR87sAjknkauahUSrSFiKRYgAO8nXt3VlQF6ryza9IXpEDD6nidrpS09RzzLy0t5JhD8slJgYaF3bBOGBaxJm8KmiSs9YSF4zfbuvR6vAEKUqCBmtFo4sny4PNFeLqiVqG92dbR9d2/MPf3IAi6okLX1tZ23kk+XAPl2vq6+/fvGAwVmPYQBA1udHbeobLWLA7BsrLyB/++p8nHewzGjCELGtp5nZ2dvBo/lMmyrl1TxikJQrfIggaju7q6Ghrq+BPXYjGd5eBEJqKfDwq1Wv3w4UPYV2ZzcxM6QILB4Orqutd7cF7mn3BNHDTsfFRUVKTVagExdDZBF/Dr169hiSet9QAnJyiddZdihzjomEbouIGBxNg1DL7AayOsgr9kDMYXaKOxF5whXkdf0Acfy8tht6Pcy99f7W8ogIYBcrVaSwWrXE5tfyUKoAFxS4uRCmipVPHgwX0qqumALihQU/EWlGo02K8qMU/pgNbr9fj9TbBHG4xI0CpgOqBhc7QffvgRutAw3YYRwrt3OzA1ntdFBzRYYDI1QY153hSE64YGarvEUgPNqw4QhDKmCBrBOx6pEEAjFYYA+qqD3tmhsOiTitJYSdKJaIvF+ttvf0SjqNPGQB0oBdVIMfz/apB6784rnZ62vHw5EAgw4TDqnmiHh57j4+jvv/dAt3hzc/15kxCusUHPL6z8+erdLrOBTDmGEpQyzPqfr6LSLGlD3Q0EvmcqUKsO2DXTsWVnGBsE15kFyBegGgwAM5C38EQFzTD7PT0jx1S3goVyBQPADDAGs4xRQYNjkUgQ/mF6eFkXFRtQQXd3v7rsNq1vkI0RP3nyhLSrsH+0y+X+9dfuzc0Nv58XW3mEw4FQ6HhhYQ1mYsJ4pkxGfI4g8cMUJidnbTb7+PhkNBoKBCi8pMQJo5wcjVicfetWK5wN1draFEeS+y1SzTuYXDAzY4EHzsjIVDC4H40G0nvYCnfPIQcoeBh/GBh4L5erHQ6nVqs2meoJHSRCBDRsO26xrI6Pj3k8+7ARKA8Rn5UT2BaNwu6egbdvnSqVGiKjvr7KYNCfCaTrIm1VB+wZHQoFp82Wyf+atxx2n4fasQUc0eSqikuLS1rbjc3G+uxsuUSSntEvrhENk49gVSEcEDRnWfK4XbOzs7TOpeDI9yw5hMiix+F2252OLVVeQWN9jUqVC6fOwZSrM5kULjhFtMu1v7hshRMKGMa5vr5J5a06BZ+TTwKDbZWVZVptkd5gqK02cBm8TxE0BLJ5bml89KPVCmcT+KEiTt76r04SFgnAok+DwXTrdouxsSa10GYN+uDAazbPz81ZFxd5t38/6SLMypLX1t5sbDQYjQ1sJ1mzqKNheqDH4+nrGx4bG/X7UTsKSBNMMn84smBmZthqnYcBhO+/74ANSZJfdZsU6NNeN8fu2trGyoplft4SDFLre0uSCFExCLKRkSG323XjRj0cT1lcrElmmn2CqgM2/t3ZYQaGpvZ2d5zMRtAfuNrVcfIlBBW3XJFTpC3P1xR+983NwkItrMONk/zLoOFU3b09t3Xt08dJ88KS+TjCi3OB4rhB91amJKuuxtjSaoSDuPLz86TSL/ScXATt84Wc0DG+vjEx8ZFhHP/Muji1YlMo1FptcVtbi66yHJY45OZmn8/nf3U09LGtrtpmZy2r64veA7/X6zovJ1wnJABBCf9cLqfymqKqsrapqb6qSne20eJpRENzwmZzwMFo7971Hni9QkWRkGlCAahMrimVd+7chVn3sSNYRT///AskW1hasG/aEqYXBNgSKCnT1dXUQSpRe3s728SCfAoEUIeyUrDvyiQRQCMVpQBaAI1EAEmNENECaCQCSGqEiBZAIxFAUiNEtAAaiQCSGiGiBdBIBJDUCBEtgEYigKRGiGgBNBIBJDVCRAugkQggqREiWgCNRABJjRDRAmgkAkhq/gLgXxpiZcAabQAAAABJRU5ErkJggg==";

    /**
     * Base64 image data chosen by loadIconDrawable instead of the large icon when the screen
     * density is below high.
     */
    private static final String smallIconBase64 =
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAAAAlwSFlzAAALEwAACxMBAJqcGAAABE9JREFUWAntVltPG1cQ/tZe24CNbxDAmNCWIqS2b7kQlMpNUBVUtW+t+kJ+WYrkRBX/AEGaVFWhlRABpRIPqdJUoSSWguy1wV4uwtft+Y45VqKsd5eql5eOBGt75/KdmTnfjLa5uWnBo1iWBU3T4Pf74fP5pBW/t1otNBp18YT4XfPora2me9FmYAYMhUKo1WowTROVSkWCyefzGBkZwdjYmNSp1arCpXcQrgAYnCemrK+vY2trC7u7uzg4OJAAqtUq4vE4MplPcHV6Gu++My4zQjsvojmVgE4CgQBOTk6wuLiIlZX76OkJIRKJdEAxM41GQwLS9RDmb9/GF59/BssS9fAg7ULaKDK4rus4Pj7GwsIClpeXRZrTGBgYkL+z9qr+zBDLEI9H8M2dO3j27HcEg0G0PGShKwA65cmz2SzW1lYxPj6Oer0uT0tw6o/Y+Znv/H5dgvjuwQOcnlbhP2tUm/N1frIFQIcEkMvlRPCfMDqals3XseryodlsIhyO4NcnT2AYRZkp+nISWwA0YHqPjo5kLd2cqAAK+P5+CYVCXt4KN1tHACrlKoCXJ4E3mw0cHppe1NEVAK3Z4SQZOj2vsIRe7LoCYOB0Oo3h4WHZYF6cKZAEXi5XPIF3BBAOh5FMJmXnK+duT9a8r68XT5/+BpIUwThJ17c0JOUahiHJyK2ZXg/SbLbEdUzIm+Rm1xUAS9Df3y9pls7dTqIAUK9QKGJycrJNRpxQDmILgPUmvZL1MpkMBF1LsnHrAzZeuXyAL7/6GleuXBLc4V4Cx2HELMzOzsrgHELFojO5cBSXyyY++vADJBJxySNumbPNADOmshCNRjE/P4/r1z8W/VDoDCG7rJL0fL725CQrepGuAGhMEHTEHWBqakpMwai8WnaO27oNxGIJXLw45qlk9OMIgAp0zNGaSqUwODiEugCjaXZm7b5JJhOyd1g+L2Ln6Q07XiMGfPEiJ7cgPcC2sRsw7fHNTenly9wZcDu9N9x3zwAD8xS9vb2CDw5x9963wmlTgrG72woodahrmkfSlj7s9BWMtzKglIPBgNwB83kDS0v3UTReCYd9XXuADhVg6i4trYC23CPpi6J8yy9n/zormXrJTaYuOGDv1R4eP/4FDx/+IK7f3vnqKsioVCqJnklhbu5TXL58CanRFAJiw2JDU9hb8rmxsWH5/T5Bt0GJ8PnzHRH0e4jfxZ5XwtDQBXGC0LnmAR1znSMRFQqG4IQBzMzM4NbcLUy+PyGD1+s1ccPEpN3e3ra4Pu3s/CEYbwurqz+KZtsX6C9IJ2RElR0J+Rz/eEoCoY9i0RBXNImbN2cxPX0VExPvyQVXy2bvWmtrP+PRow2B+FQEHpRkQ6O/UwiEnEI2DQZ7cO3aDG7cyEATQ8MKiKsVjcbkwKHSXz2xG2BmhPOCzWqaFbFnNKDzxBQG5ot/UngwldlYLC5D6Qz8X4iK+xYP/Ntg/gfwJ/muJoaHg9WOAAAAAElFTkSuQmCC";

    /**
     * Session option name that, when present on the session asset, skips the consent dialog
     * entirely in onResume.
     */
    private static final String noTosKey = "no-tos";
    /**
     * Session option name that lets a session with no tester id go straight to event upload
     * instead of account verification.
     */
    private static final String anonymousKey = "anonymous";
    private static final String anonymousBuildMessage = "This is an anonymous build, checking accounts";

    /**
     * Receives the server reply to the hashed-emails request sent from proceedWithSession and
     * uploadHashedEmails; built with this activity so it can act on it.
     */
    private ResponseHandler hashedEmailsCallback = new VerifyTesterCallback(this);

    /**
     * Receives the server reply to the email verification request sent by verifyEmail and
     * verifyEmailWithProgress.
     */
    private ResponseHandler emailTokenCallback = new CreateTesterCallback(this);

    /**
     * Spinner shown while a single-account verification runs; onResume reads it to avoid
     * restarting the session flow, and dismissProgress clears it back to null.
     */
    ProgressDialog progressDialog = null;

    /**
     * Listeners for the consent dialog's Yes, No and cancel actions; each holds this activity, so
     * each is created once with the activity.
     */
    private DialogInterface.OnClickListener yesClickListener = new WelcomeStartListener(this);

    private DialogInterface.OnClickListener noClickListener = new WelcomeExitListener(this);

    private DialogInterface.OnCancelListener cancelListener = new WelcomeCancelListener(this);

    /**
     * Final step before launch: schedules upload of events stored in earlier sessions when there
     * is work and a network, and in every branch calls launchMainActivity afterwards, so the host
     * app starts even if nothing is uploaded.
     */
    final void uploadPendingEvents() {

        if (!NetworkState.isConnected()) {
            Log.v("TESTFAIRYSDK", "Not connected to network, skipping event upload");
            launchMainActivity();
            return;
        }

        // The uploader is only created once a network is known to be up; the app state provider
        // from Bootstrap tells it where pending files are kept.
        BackgroundUploader uploader = new BackgroundUploader(this, Bootstrap.APP_STATE_PROVIDER);
        Log.v("TESTFAIRYSDK", "There are " + uploader.pendingCount() + " files waiting to be uploaded");

        if (uploader.pendingCount() == 0 ) {
            Log.v("TESTFAIRYSDK", "No anonymous events waiting");
            launchMainActivity();
            return;
        }

        // scheduleUpload queues the work and returns, and the main activity starts right after it,
        // so launch does not wait on the upload.
        uploader.scheduleUpload();
        launchMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bootstrap must be initialized before anything else here, because onResume and
        // proceedWithSession read its session asset and options.
        Bootstrap.getInstance().initialize(this);

        // When the launcher starts this activity into a task that already has activities (a MAIN
        // action with the LAUNCHER category), it finishes at once so the existing task is shown
        // rather than running the welcome flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                Log.w("TESTFAIRYSDK", "isTaskRoot returned false, finishing early");
                finish();
                return;
            }
        }

        // An expired session arrives as a serializable ActivityAction under the expire extra; it
        // shows its own dialog, and onResume checks the same extra so the session flow never
        // starts.
        if (getIntent().hasExtra("expire")) {
            ActivityAction expireAction = (ActivityAction) getIntent().getSerializableExtra("expire");
            expireAction.showDialog(this);
        }
    }

    /**
     * True when the session asset carries the no-ToS option; onResume performs the same check
     * inline.
     */
    private static boolean isTosDisabled() {
        return Bootstrap.getInstance().getSessionAsset().hasOption(noTosKey);
    }

    /**
     * Options decide whether tester emails must be checked against the server; when true,
     * proceedWithSession always takes the hashed-emails path first.
     */
    private static boolean shouldUseAccounts() {
        return Bootstrap.getInstance().getOptions().isTesterEmailVerifyNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // session expired, do not proceed
        if (getIntent().hasExtra("expire"))
            return;

        // Consent is skipped only by the session option; otherwise the stored flag decides, and it
        // defaults to false so a first run always sees the dialog.
        boolean isTosDisabled = Bootstrap.getInstance().getSessionAsset().hasOption(noTosKey);

        if (!isTosDisabled) {
            // getPreferences is private to this activity class, matching the store written by
            // markTosAccepted, so both must keep using the same preferences and key.
            boolean tosAccepted = getPreferences(MODE_PRIVATE).getBoolean(ApiMethods.TOS_ACCEPTED_KEY, false);
            if (!tosAccepted) {

                Log.v("TESTFAIRYSDK", "Showing welcome dialog");

                AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);

                builder.setIcon(loadIconDrawable());

                builder.setMessage(privacyMessage);
                builder.setTitle(noticeTitle);
                builder.setPositiveButton("Yes", yesClickListener);
                builder.setNegativeButton("No", noClickListener);
                builder.setCancelable(true);

                builder.setOnCancelListener(cancelListener);

                AlertDialog dialog = builder.create();

                // Showing a dialog on a finishing activity would fail to attach a window, so the
                // show is skipped; the return still holds so the session waits for the answer.
                if (!isFinishing())
                    dialog.show();

                // Returning here means nothing further happens until a dialog listener acts;
                // without it the session would start before consent.
                return;
            }
        }

        // an email verification started earlier is still in progress
        if (progressDialog != null && progressDialog.isShowing())
            return;

        // move on with session, upload cached data
        proceedWithSession();
    }


    /**
     * Non-cancelable message with a single Continue button; the show is posted through
     * runOnUiThread so the method can be called from a thread other than the UI thread, such as a
     * server callback.
     */
    private void showContinueDialog(String msg) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Continue", new WelcomeOkListener(this));

        final AlertDialog dialog = builder.create();
        runOnUiThread(new ShowDialogOnUiTask(this, dialog));

    }

    /**
     * Non-cancelable message whose only button is wired to WelcomeFinishListener; like
     * showContinueDialog it hands the show to a task run on the UI thread.
     */
    void showExitDialog(String msg) {

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(WelcomeActivity.this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new WelcomeFinishListener(WelcomeActivity.this));


        final AlertDialog dialog = builder.create();
        runOnUiThread(new ShowDialogDelayedTask(this, dialog));
    }

    /**
     * Dismisses the verification spinner and nulls the field so onResume stops treating a
     * verification as in progress.
     */
    void dismissProgress() {

        DialogUtils.dismissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Builds the same hashed-emails request as the first branch of proceedWithSession: accounts of
     * the app's own type are tried first, and the lookup is repeated with a null type only when
     * that yields none.
     */
    private void uploadHashedEmails()
    {
        List<String> emails = AccountUtils.getAccounts(this, "com.lanviza.app");
        if (emails.isEmpty()) {
            emails = AccountUtils.getAccounts(this, null);
        }

        AppSettings session = Bootstrap.getInstance().getSessionAsset();
        String url = session.getServerEndpoint();
        ServerApi serverApi = new ServerApi(url);


        // An empty account list sends an empty hashedEmails value; the request is still made with
        // project and build ids.
        String hashedEmails = "";
        if (emails.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(md5Hex(emails.get(0).toLowerCase()));
            for (int i = 1; i < emails.size(); i++)
            {
                sb.append(",");
                sb.append(md5Hex(emails.get(i).toLowerCase()));
            }
            hashedEmails = sb.toString();
        }

        String buildId = String.valueOf(session.getBuildId());
        String projectId = String.valueOf(session.getProjectId());

        FormData params = new FormData();
        params.put("hashedEmails", hashedEmails);
        params.put("projectId", projectId);
        params.put("buildId", buildId);
        ResponseHandler callback = hashedEmailsCallback;
        serverApi.callMethod(ApiMethods.HASHED_EMAILS_METHOD, params, callback);
    }

    /**
     * Sends one email with a token joining tester id, project id, build id and secret with dashes;
     * for tester 5, project 12 and build 34 the token starts with 5-12-34- followed by the secret.
     */
    private void verifyEmail(String email) {
        AppSettings session = Bootstrap.getInstance().getSessionAsset();
        String url = session.getServerEndpoint();
        ServerApi serverApi = new ServerApi(url);
        String ticket = AppSettings.getTesterId() + "-" + session.getProjectId() + "-" + session.getBuildId() + "-" + session.getSecret();


        FormData params = new FormData();
        params.put("email", email);
        params.put("token", ticket);
        serverApi.callMethod(ApiMethods.VERIFY_EMAIL_METHOD, params, emailTokenCallback);
    }

    /**
     * Shows a non-cancelable indeterminate spinner, then sends the same verification request as
     * verifyEmail; the spinner stays up until something calls dismissProgress, and onResume will
     * not rerun proceedWithSession while it shows.
     */
    final void verifyEmailWithProgress(String email) {

        progressDialog = new ProgressDialog(WelcomeActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMax(0);
        progressDialog.setIcon(loadIconDrawable());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        if (!isFinishing())
            progressDialog.show();

        // verify proceed
        AppSettings session = Bootstrap.getInstance().getSessionAsset();
        String url = session.getServerEndpoint();
        ServerApi serverApi = new ServerApi(url);
        String ticket = AppSettings.getTesterId() + "-" + session.getProjectId() + "-" + session.getBuildId() + "-" + session.getSecret();


        FormData params = new FormData();
        params.put("email", email);
        params.put("token", ticket);
        serverApi.callMethod(ApiMethods.VERIFY_EMAIL_METHOD, params, emailTokenCallback);

    }


    /**
     * Lowercases each address before hashing, so case variants of one address give the same hash;
     * for two accounts the result is the two 32-character hashes joined by a comma, and an empty
     * list gives an empty string.
     */
    private String joinHashedEmails(List<String> emails) {
        String hashedEmails = "";
        if (emails.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(md5Hex(emails.get(0).toLowerCase()));
            for (int i = 1; i < emails.size(); i++)
            {
                sb.append(",");
                sb.append(md5Hex(emails.get(i).toLowerCase()));
            }
            hashedEmails = sb.toString();
        }
        return hashedEmails;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
     * characters for MD5's 16 bytes; any failure is logged and turns into an empty string rather
     * than an exception.
     */
    private static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (int i=0;i<hash.length;i++) {
                // the 0x100 bit keeps two hex digits per byte, including a leading zero
                hexString.append(Integer.toHexString((0xFF & hash[i]) | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (Throwable e) {

            Log.e("TESTFAIRYSDK", "md5 Exception " + e.getMessage());
            return "";

        }
    }

    /**
     * Chooses how the session identifies its tester; each branch either sends a server request
     * whose callback takes over, shows a dialog whose listener takes over, or calls
     * uploadPendingEvents directly.
     */
    final void proceedWithSession() {
        AppSettings session = Bootstrap.getInstance().getSessionAsset();

        if (shouldUseAccounts())
        {
            // Same account lookup and hashing as uploadHashedEmails; the method returns right
            // after the request, so the tester id and anonymous checks below are never reached
            // when email checking is required.
            List<String> emails = AccountUtils.getAccounts(this, "com.lanviza.app");
            if (emails.isEmpty()) {
                emails = AccountUtils.getAccounts(this, null);
            }

            AppSettings session_rich = Bootstrap.getInstance().getSessionAsset();
            String url = session_rich.getServerEndpoint();
            ServerApi serverApi = new ServerApi(url);


            String hashedEmails = "";
            if (emails.size() > 0)
            {
                StringBuilder sb = new StringBuilder();
                sb.append(md5Hex(emails.get(0).toLowerCase()));
                for (int i = 1; i < emails.size(); i++)
                {
                    sb.append(",");
                    sb.append(md5Hex(emails.get(i).toLowerCase()));
                }
                hashedEmails = sb.toString();
            }

            String buildId = String.valueOf(session_rich.getBuildId());
            String projectId = String.valueOf(session_rich.getProjectId());

            FormData params = new FormData();
            params.put("hashedEmails", hashedEmails);
            params.put("projectId", projectId);
            params.put("buildId", buildId);
            ResponseHandler callback = hashedEmailsCallback;
            serverApi.callMethod(ApiMethods.HASHED_EMAILS_METHOD, params, callback);
            return;
        }

        // a known tester goes straight on
        if (AppSettings.getTesterId() > 0) {
            uploadPendingEvents();
            return;
        }


        Log.v("TESTFAIRYSDK", anonymousBuildMessage);

        // Builds marked anonymous skip identification even with no tester id.
        if (session.hasOption(anonymousKey)) {
            // start app..
            uploadPendingEvents();
            return;
        }

        // build is private. if possible, request single verification
        List<String> emails = AccountUtils.getAccounts(WelcomeActivity.this, null);
        if (emails.size() == 1) {
            Log.d("TESTFAIRYSDK", ApiMethods.SINGLE_ACCOUNT_MESSAGE);
            verifyEmailWithProgress(emails.get(0));
            return;
        }

        // if 0, allow to proceed as an anonymous user
        if (emails.size() == 0) {
            Log.d("TESTFAIRYSDK", "No accounts available on the device, continuing as an anonymous session");
            uploadPendingEvents();
            return;
        }

        // The chooser cannot be cancelled, so the flow only continues through EmailChooserListener
        // once an entry is picked.
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setTitle(ApiMethods.ACCOUNT_CHOOSER_TITLE);

        builder.setCancelable(false);

        final ArrayAdapter<String> emailsAdapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.select_dialog_item);

        for (String email : emails)
            emailsAdapter.add(email);


        // The add-account entry is appended after the emails only when some activity can handle
        // the settings action, so its position in the adapter is emails.size() when present.
        Intent addAccountIntent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        if (Bootstrap.getInstance().resolveIntentActivities(this, addAccountIntent).size() > 0) {
            // valid intent to add an account exist, add it as entry
            emailsAdapter.add(ApiMethods.ADD_ACCOUNT_LABEL);
        }

        // The listener gets both the raw email list and the adapter, letting it tell an email
        // entry apart from the trailing add-account entry.
        builder.setAdapter(emailsAdapter, new EmailChooserListener(this, emails, emailsAdapter));

        if (!isFinishing())
            builder.show();
    }

    /**
     * Stores consent under the key onResume reads; commit writes synchronously, so the flag is on
     * disk before the dialog flow continues.
     */
    void markTosAccepted() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(ApiMethods.TOS_ACCEPTED_KEY, true);
        edit.commit();
    }

    /**
     * Opens the system add-account screen; on returning, onResume runs again and rebuilds the
     * account list.
     */
    void openAddAccountSettings() {
        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        startActivity(intent);
    }

    /**
     * Picks the small icon when densityDpi is below DENSITY_HIGH (240); for example a 160 dpi
     * screen gets the small icon and a 320 dpi screen the large one.
     */
    private Drawable loadIconDrawable() {
        String iconBase64 = largeIconBase64;
        if (getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_HIGH)
            iconBase64 = smallIconBase64;

        byte[] iconBytes = Base64.decode(iconBase64, Base64.DEFAULT);
        ByteArrayInputStream iconInputStream = new ByteArrayInputStream(iconBytes);
        return new BitmapDrawable(getResources(), iconInputStream);
    }

    /**
     * Builds the same consent dialog as onResume, with the same Yes, No and cancel listeners and
     * the same guard against showing on a finishing activity.
     */
    private void showWelcomeDialog() {
        Log.v("TESTFAIRYSDK", "Showing welcome dialog");

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setIcon(loadIconDrawable());

        builder.setMessage(privacyMessage);
        builder.setTitle(noticeTitle);
        builder.setPositiveButton("Yes", yesClickListener);
        builder.setNegativeButton("No", noClickListener);
        builder.setCancelable(true);

        builder.setOnCancelListener(cancelListener);

        AlertDialog dialog = builder.create();

        if (!isFinishing())
            dialog.show();
    }

    /**
     * Turns a manifest activity name into a class, recording each candidate name with Bootstrap
     * before loading it; a leading dot is expanded with the package name, so ".Main" becomes the
     * package name followed by ".Main".
     */
    private Class resolveMainActivityClass(String mainActivityName)
            throws ClassNotFoundException {


        if (mainActivityName.startsWith(".")) {
            Log.v("TESTFAIRYSDK", "Prefixing activity name with " + getPackageName());
            mainActivityName = getPackageName() + mainActivityName;
        }

        Bootstrap.getInstance().setMainActivity(mainActivityName);

        try {
            return Class.forName(mainActivityName);
        } catch (ClassNotFoundException e) {
            // continue. try prefixing with main package
            Log.v("TESTFAIRYSDK", "Can't load " + mainActivityName + ", trying to prefix with " + getPackageName());
        }

        // Second attempt for a name that failed as given: "Main" becomes the package name plus
        // ".Main"; if this also fails the ClassNotFoundException propagates to launchMainActivity.
        Bootstrap.getInstance().setMainActivity(getPackageName() + "." + mainActivityName);

        return Class.forName(getPackageName() + "." + mainActivityName);
    }

    /**
     * Replaces this activity with the host app's main activity named by the meta-data entry on
     * this activity's manifest declaration.
     */
    private void launchMainActivity() {

        // switch to main app activity
        try {
            // finish runs first so this activity leaves the back stack even when the new activity
            // starts; if any later step throws, the process is ended instead.
            finish();
            PackageManager packageManager = getPackageManager();
            ComponentName componentName = getComponentName();
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            Bundle info = activityInfo.metaData;
            // A missing meta-data bundle or entry yields null here, which leads to an exception in
            // the next steps and so to the exit below.
            String mainActivityName = info.getString("com.lanviza.sdk.mainActivity");

            Log.v("TESTFAIRYSDK", "Switching to " + mainActivityName);

            Class mainActivityClass = resolveMainActivityClass(mainActivityName);
            // Copying the incoming intent carries its action, categories and extras through to the
            // main activity; only the target class changes.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, mainActivityClass);
            startActivity(intent);
            // Zero animations make the switch from this activity to the main one appear as a
            // single launch.
            overridePendingTransition(0, 0);

        } catch (Exception e) {
            // Every failure in this block, including an unknown class name or missing meta-data,
            // ends in this catch, which exits the process with status 1.
            Log.e("TESTFAIRYSDK", ApiMethods.START_ACTIVITY_ERROR, e);
            // fatal error, app should not continue
            System.exit(1);
        }
    }
}
