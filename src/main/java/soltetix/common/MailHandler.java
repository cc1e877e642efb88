package soltetix.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Category;

/**
 *
 * This class handles sending email.
 */
public class MailHandler {

	private final Category cat = Category.getInstance(this.getClass().getName());

	private static final String SMTP_HOST_KEY = "mail.smtp.host";
	private static final String SMTP_FROM_EMAIL_KEY = "mail.smtp.fromEmail";
	private static final String SMTP_FROM_NAME_KEY = "mail.smtp.fromName";

	/**
	 * Read once when the class loads, so a later change to the property has no effect in this JVM.
	 * If the key is absent the value is null, and the constructor's put then throws
	 * NullPointerException, because Properties rejects null values.
	 */
	private static final String smtpHost = ApplicationProperties.getApplicationProperties().getProperty(SMTP_HOST_KEY);

	private static final String SENDER_NAME = "Do Not Reply";
	private static final String SENDER_EMAIL  = "helpdesk@mailer.example";

	private static MailHandler instance;

	/**
	 * Lazily created singleton. It is synchronized so two threads cannot each build an instance.
	 */
	public static synchronized MailHandler getInstance() {
		if (instance == null) {
			instance = new MailHandler();
		}
		return instance;
	}

	private final Session session;

	private MailHandler() {
		final Properties properties = new Properties();
		properties.put("mail.smtp.host", smtpHost);
		// getDefaultInstance returns the JVM-wide shared session. If another part of the program
		// created it first, that session's properties win and the host set here is ignored.
		session = Session.getDefaultInstance(properties, null);
	}

	/*
	 * Wrapper to send to a single recipient, no cc, without attachements, using the default sender
	 */
	public synchronized boolean send(String eMailAddress, String messageSubject, String messageText){
		// Sends to one recipient with an empty CC list and a null sender, so the sender falls back
		// to the configured values, then to the built-in ones.
		final Vector mailToAddresses = new Vector(1);
		mailToAddresses.addElement(eMailAddress);
		final Vector mailToCCAddresses = new Vector(1);
		final String mailFromAddress   = null;
		final String mailFromAlias     = null;
		return send(mailToAddresses, mailToCCAddresses, mailFromAddress, mailFromAlias, messageSubject, messageText);
	}

	/*
	 * Generilized send method
	 */
	public synchronized boolean send(final Vector eMailAddress, final Vector ccEmailAddress, final String fromEmailAddress, final String fromEmailAlias, final String messageSubject, final String messageText) {
		// Every failure is logged and reported as false, and nothing is thrown to the caller. This
		// covers bad addresses, null lists and transport errors.
		try {
            // this message object is the java-mail object
            final Message msg = new MimeMessage(session);
            msg.setSubject(messageSubject);
			msg.setText(messageText);

			// get the to emails

			// create an array of InternetAddress
			final InternetAddress[] addresses = new InternetAddress[eMailAddress.size()];
			for (int i=0;i<eMailAddress.size();i++){
				// Each element must be a String. Any other type fails the cast and the whole send
				// returns false.
				addresses[i] = new InternetAddress((String)eMailAddress.elementAt(i));
			}
			// assign the certain array of InternetAddress
			msg.setRecipients(Message.RecipientType.TO, addresses);

			// get the cc emails if there are any
			// create an array of InternetAddress
			final InternetAddress[] ccAddresses = new InternetAddress[ccEmailAddress.size()];
			// An empty CC list gives a zero-length array, so the message has no CC recipients.
			for (int i=0;i<ccEmailAddress.size();i++){
				ccAddresses[i] = new InternetAddress((String)ccEmailAddress.elementAt(i));
			}
			// assign the certain array of InternetAddress
			msg.setRecipients(Message.RecipientType.CC, ccAddresses);

			// The sender is chosen in three ways: address with alias, address only, or neither,
			// which means the properties and then the built-in defaults. An alias given without an
			// address matches none of these branches and sets no From here.
			if (null != fromEmailAddress && null != fromEmailAlias){
				msg.setFrom(new InternetAddress(fromEmailAddress, fromEmailAlias));
			}
			else if (null != fromEmailAddress && null == fromEmailAlias){
				msg.setFrom(new InternetAddress(fromEmailAddress));
			}
			else if (null == fromEmailAddress && null == fromEmailAlias){
				// OK set up the from details using the values from the prop file
				String smtpFromEmail = ApplicationProperties.getApplicationProperties().getProperty(SMTP_FROM_EMAIL_KEY);
				String smtpFromName  = ApplicationProperties.getApplicationProperties().getProperty(SMTP_FROM_NAME_KEY);
				// Empty strings count as missing, so a blank property still falls back to
				// SENDER_EMAIL.
				if (null == smtpFromEmail || "".equals(smtpFromEmail)){
					// if its null or empty give it some default vals
					smtpFromEmail  = SENDER_EMAIL;
				}
				if (null == smtpFromName || "".equals(smtpFromName)){
					// if its null or empty give it some default vals
					smtpFromName  = SENDER_NAME;
				}
				msg.setFrom(new InternetAddress(smtpFromEmail, smtpFromName));
			}

			// send the message
			Transport.send(msg);
			// Logs the Vector's toString, e.g. [a@x, b@y].
			cat.debug("Sent message to "+eMailAddress);
			return true;
		}
		catch (Exception e){
			cat.error("Error sending email", e);
			return false;
		}
	}

	/*
	 * Simple wrapper class for single attachment
	 */
	public synchronized boolean send(String eMailAddress, String messageSubject, String messageText, File attachment){
		// A null attachment fails later at getPath, and the send returns false.
		final File []attachments = { attachment };
		return send(eMailAddress, messageSubject, messageText, attachments);
	}

	/*
	 * Wrapper class for single attachment with explicit from email and from alias.
	 */
	public synchronized boolean send(String eMailAddress, String messageSubject, String fromEmailAddress, final String fromEmailAlias, String messageText, File attachment){
	    final File []attachments = { attachment };
		// In this overload the subject comes before the sender details and the text comes after
		// them, unlike the single-attachment overload above.
		return send(eMailAddress, messageSubject, fromEmailAddress,fromEmailAlias, messageText, attachments);
	}

	/*
	 * Generilized send message with no cc and single from details
	 */
	public synchronized boolean send(String eMailAddress, String messageSubject, String messageText, File[] attachments){
		// setup the mail details
		final String smtpFromEmail = ApplicationProperties.getApplicationProperties().getProperty(SMTP_FROM_EMAIL_KEY);
		// Same fallback as the six-argument send: a missing or empty property uses the built-in
		// sender.
		final String smtpFromName  = ApplicationProperties.getApplicationProperties().getProperty(SMTP_FROM_NAME_KEY);
		// assign the mail details to vals if nothing can be found
		String fromEmailAddress = smtpFromEmail;
		String fromEmailAlias   = smtpFromName;
		// test every combination of values to be sure we are ok
		if (null == smtpFromEmail || "".equals(smtpFromEmail)){
			// if its null or empty give it some default vals
			fromEmailAddress  = SENDER_EMAIL;
		}
		if (null == smtpFromName || "".equals(smtpFromName)){
			// if its null or empty give it some default vals
			fromEmailAlias  = SENDER_NAME;
		}
		// Resolves to the overload taking subject, from address, from alias, text and files, in
		// that order.
		return send(eMailAddress, messageSubject, fromEmailAddress, fromEmailAlias, messageText, attachments);
	}

	/*
	 * Generilized send message with no cc and single from details, with the from details overriding the server wide defaults
	 */
	public synchronized boolean send(String eMailAddress, String messageSubject, String fromEmailAddress, String fromEmailAlias, String messageText, File[] attachments){
		// this message object is the java-mail object
		try {
			final Message msg = new MimeMessage(session);
			msg.setSubject(messageSubject);

			// to address info
            final InternetAddress address[] = {new InternetAddress(eMailAddress)};
            msg.setRecipients(Message.RecipientType.TO, address);

            // from addr info
            msg.setFrom(new InternetAddress(fromEmailAddress, fromEmailAlias));

            // Create a multi-part to combine the parts
            final Multipart mp = new MimeMultipart();

            // Create and fill the first message part - the actual message
            MimeBodyPart mbp   = new MimeBodyPart();
            // The text is always the first part. Even with zero attachments the message is
            // multipart with a single text part.
            mbp.setText(messageText);
            mp.addBodyPart(mbp);

            // Add the attachments to the message
           for (int i = 0; i< attachments.length; i++) {
                // Create a new Body Part and set the file
                mbp = new MimeBodyPart();
                // FileDataSource reads the file only when the message is written out. A missing or
                // unreadable file therefore fails inside Transport.send, and the method returns
                // false.
                final FileDataSource fds = new FileDataSource(attachments[i].getPath());
                mbp.setDataHandler(new DataHandler(fds));
                // Only the base name is sent, e.g. /tmp/out/report.csv is attached as report.csv.
                mbp.setFileName(attachments[i].getName());
                mp.addBodyPart(mbp);
            }

            // add the Multipart to the message
            msg.setContent(mp);
            // send the message, the number of attachments may also be zero
			Transport.send(msg);
			cat.debug("Sent message to "+eMailAddress);
			return true;
		}
		catch (Exception e){
			cat.error("Error sending email", e);
			return false;
		}
	}

	/*
	 * Generilized send handling cc with a single attachment
	 */
	public synchronized boolean send(Vector eMailAddress, Vector ccEmailAddress, String messageSubject, String fromEmailAddress, String fromEmailAlias, String messageText, File attachment){
		// A null attachment makes the send return false, as in the other single-attachment
		// wrappers.
		final File []attachments = { attachment };
		return send(eMailAddress, ccEmailAddress, messageSubject, fromEmailAddress, fromEmailAlias, messageText, attachments);
	}

	/*
	 * Generilized send message handling cc
	 * the message text is the first body part, each file is added as an attachment.
	 */
	public synchronized boolean send(Vector eMailAddress, Vector ccEmailAddress, String messageSubject, String fromEmailAddress, String fromEmailAlias, String messageText, File[] attachments){
		// this message object is the java-mail object
		try {

			final Message msg = new MimeMessage(session);
			msg.setSubject(messageSubject);

			// create an array of InternetAddress
			final InternetAddress[] addresses = new InternetAddress[eMailAddress.size()];
			for (int i=0;i<eMailAddress.size();i++){
				addresses[i] = new InternetAddress((String)eMailAddress.elementAt(i));
			}
			// assign the certain array of InternetAddress
			msg.setRecipients(Message.RecipientType.TO, addresses);

			// create an array of InternetAddress
			final InternetAddress[] ccAddresses = new InternetAddress[ccEmailAddress.size()];
			for (int i=0;i<ccEmailAddress.size();i++){
				ccAddresses[i] = new InternetAddress((String)ccEmailAddress.elementAt(i));
			}
			// assign the certain array of InternetAddress
			msg.setRecipients(Message.RecipientType.CC, ccAddresses);

			// from addr info
            msg.setFrom(new InternetAddress(fromEmailAddress, fromEmailAlias));

            // Create a multi-part to combine the parts
            final Multipart mp = new MimeMultipart();

            // Create and fill the first message part - the actual message
            MimeBodyPart mbp   = new MimeBodyPart();
            mbp.setText(messageText);
            mp.addBodyPart(mbp);

            // Add the attachments to the message
           for (int i = 0; i< attachments.length; i++) {
                // Create a new Body Part and set the file
                mbp = new MimeBodyPart();
                final FileDataSource fds = new FileDataSource(attachments[i].getPath());
                mbp.setDataHandler(new DataHandler(fds));
                mbp.setFileName(attachments[i].getName());
                mp.addBodyPart(mbp);
            }

            // add the Multipart to the message
            msg.setContent(mp);
            // send the message, the number of attachments may also be zero
			Transport.send(msg);
			cat.debug("Sent message to "+eMailAddress);

			return true;
		}
		catch (Exception e){
			cat.error("Error sending email", e);
			return false;
		}
	}

	/*
	 * Generilized send message with html as well as txt handling cc and bcc
	 * the email text is sent as alternative txt and html parts
	 */
	public synchronized boolean sendHtml(Vector eMailAddress, Vector ccEmailAddress,Vector bccEmailAddress, String messageSubject, String fromEmailAddress, String fromEmailAlias, String messageText, String messageHtml){

		// this message object is the java-mail object
		try {

            final Message msg = new MimeMessage(session);
            msg.setSubject(messageSubject);

            // create an array of InternetAddress
            final InternetAddress[] addresses = new InternetAddress[eMailAddress.size()];
            for (int i=0;i<eMailAddress.size();i++){
                addresses[i] = new InternetAddress((String)eMailAddress.elementAt(i));
            }
            // assign the certain array of InternetAddress
            msg.setRecipients(Message.RecipientType.TO, addresses);

            // create an array of InternetAddress
            final InternetAddress[] ccAddresses = new InternetAddress[ccEmailAddress.size()];
            for (int i=0;i<ccEmailAddress.size();i++){
                ccAddresses[i] = new InternetAddress((String)ccEmailAddress.elementAt(i));
            }
            // assign the certain array of InternetAddress
            msg.setRecipients(Message.RecipientType.CC, ccAddresses);
            
                
            // create an array of InternetAddress for bccAddresses
            final InternetAddress[] bccAddresses = new InternetAddress[bccEmailAddress.size()];
            // Unlike the other sends, this one requires a BCC list. A null Vector makes the send
            // return false, and an empty one adds no BCC recipients.
            for (int i=0;i<bccEmailAddress.size();i++){
                bccAddresses[i] = new InternetAddress((String)bccEmailAddress.elementAt(i));
            }
            // assign the certain array of InternetAddress
            msg.setRecipients(Message.RecipientType.BCC, bccAddresses);

            // from addr info
            msg.setFrom(new InternetAddress(fromEmailAddress, fromEmailAlias));

            BodyPart messageBodyPartTxt = new MimeBodyPart();
            messageBodyPartTxt.setText(messageText);

            BodyPart messageBodyPartHtml = new MimeBodyPart();
            messageBodyPartHtml.setContent(messageHtml, "text/html");

            MimeMultipart multipart = new MimeMultipart();
            // With subtype alternative, mail readers show the last part they can render. The plain
            // text must stay before the HTML.
            multipart.setSubType("alternative");
            multipart.addBodyPart(messageBodyPartTxt);
            multipart.addBodyPart(messageBodyPartHtml);

            msg.setContent(multipart);
            // send the message
			Transport.send(msg);
			cat.debug("Sent message to "+eMailAddress);

			return true;
		}
		catch (Exception e){
			cat.error("Error sending email", e);
			return false;
		}
	}

    /** Read the given text file, and return its contents as a string.*/
    
    private static String readFileAsString(String filePath) throws java.io.IOException{
    	StringBuffer fileData = new StringBuffer(1000);
    	BufferedReader reader = new BufferedReader(new FileReader(filePath));
    	char[] buf = new char[1024];
    	int numRead=0;
    	while((numRead=reader.read(buf)) != -1){
    		String readData = String.valueOf(buf, 0, numRead);
    		fileData.append(readData);
    		buf = new char[1024];
    	}
    	reader.close();
    	return fileData.toString();
    }
    
}
