/*
 * Builds an email intent from an address, subject, message and optional attachment. The version
 * code of the com.google.android.gm package picks the form. Below 650, including a negative code
 * when it is absent, a SEND intent with an email list type is used. Otherwise it is SENDTO with a
 * mailto URI, or SEND with type message/rfc822. Null is returned when no activity resolves the
 * intent. Optional extras are added only after that check.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class SendIntentBuilder {
	private static final String TAG = SendIntentBuilder.class.getSimpleName();

	/**
	 * @return the email intent, or null if there is no supported email activity
	 */
	static Intent buildEmailIntent(String emailAddress, String subject,
			String message, File attachmentFile, boolean sendTo, Context applicationContext) {
		Intent sendIntent;
		int gmailVersionCode = getGmailVersion(applicationContext);
		if (gmailVersionCode < 650) {
			if (gmailVersionCode < 0) {
				FileLogger.debug(TAG, "gmail not installed so using SEND action instead");
			} else {
				FileLogger.debug(TAG, "Using an old version of gmail: " + gmailVersionCode);
			}
			sendIntent = SendIntentBuilder.buildSendIntent(emailAddress,
					applicationContext);
			if (!AndroidUtils.isIntentResolvable(sendIntent,
					applicationContext)) {
				FileLogger.debug(TAG,
						"regular SEND action not supported!");
				return null;
			}
		} else {
			// sendTo selects the mailto form. Otherwise the message/rfc822 type is used.
			if (sendTo) {
				sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", emailAddress, null));
			} else {
				sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("message/rfc822");
			}
			sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { emailAddress });

			if (!AndroidUtils.isIntentResolvable(sendIntent,
					applicationContext)) {
				// The unresolvable case is reported along with the version code before returning
				// null.
				AnalyticsReporter.logMessage("gmailNotSupportingMailto", gmailVersionCode, applicationContext);
				return null;
			}
		}
		// A blank subject or message is left out rather than sent as an empty extra.
		if (!Strings.isBlank(subject)) {
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					subject);
		}
		if (!Strings.isBlank(message)) {
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		}
		if (attachmentFile != null) {
			// The attachment is sent as a URI from FontUriHelper with a read grant. If no URI can
			// be made, the intent is returned without it.
			Uri logUri = FontUriHelper.getFileUri(attachmentFile,
					applicationContext);
			if (logUri != null) {
				sendIntent.putExtra(Intent.EXTRA_STREAM, logUri);
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}
		return sendIntent;
	}

	static Intent buildSendIntent(String email, Context applicationContext) {
		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { email });
		// This type is used for the fallback form chosen when the mail package is absent or older.
		sendIntent.setType("vnd.android.cursor.dir/email");
		return sendIntent;
	}

	private static int getGmailVersion(Context context) {
		return AndroidUtils.getVersionCode(
				"com.google.android.gm",
				context.getPackageManager());
	}

}
