/*
 * Sends mail through the MailHandler singleton to a GreenMail SMTP server on port 25 and reads
 * what arrives. The tests cover a plain text message, file attachments, To and Cc lists with a
 * given sender, an HTML message with a plain-text alternative and a Bcc recipient, and a bad
 * address. GreenMail keeps one copy of each message per recipient, which is why the counts differ
 * from test to test.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * MailHandler sends to port 25 of mail.smtp.host (localhost in the test settings), where GreenMail
 * stands in for the mail server.
 */
class MailHandlerTest {

	/**
	 * Static, so one server serves the whole class; received() counts on each test starting with
	 * no messages.
	 */
	@RegisterExtension
	static GreenMailExtension smtp = new GreenMailExtension(new ServerSetup(25, "localhost", ServerSetup.PROTOCOL_SMTP));

	@TempDir
	Path folder;

	private final MailHandler mailHandler = MailHandler.getInstance();

	/**
	 * Fails unless exactly one message arrived, and returns it.
	 */
	private MimeMessage received() {
		MimeMessage[] messages = smtp.getReceivedMessages();
		assertEquals(1, messages.length);
		return messages[0];
	}

	/**
	 * Writes the text into the temporary folder of this test and returns it as a File for
	 * attaching.
	 */
	private File file(String name, String text) throws Exception {
		return Files.writeString(folder.resolve(name), text).toFile();
	}

	@Test
	void sendsATextMessageFromTheConfiguredSender() throws Exception {
		assertTrue(mailHandler.send("ann@soltetix.example", "Hello", "Hello Ann"));
		MimeMessage message = received();
		assertEquals("Hello", message.getSubject());
		assertEquals("Hello Ann", ((String) message.getContent()).trim());
		// With no sender given, the From address and name come from the settings.
		assertEquals("Soltetix Robot <robot@soltetix.example>", message.getFrom()[0].toString());
	}

	@Test
	void attachesFilesByName() throws Exception {
		// The body becomes the first part, with no file name; each file follows as its own part,
		// named after the file.
		assertTrue(mailHandler.send("ann@soltetix.example", "Reports", "Two reports", new File[] {file("a.csv", "1,2"), file("b.txt", "three")}));
		MimeMultipart parts = (MimeMultipart) received().getContent();
		assertEquals(3, parts.getCount());
		assertEquals("Two reports", ((String) parts.getBodyPart(0).getContent()).trim());
		assertNull(parts.getBodyPart(0).getFileName());
		assertEquals("a.csv", parts.getBodyPart(1).getFileName());
		// The csv part is read as raw bytes from its stream, not through getContent.
		assertEquals("1,2", new String(parts.getBodyPart(1).getInputStream().readAllBytes()));
		assertEquals("b.txt", parts.getBodyPart(2).getFileName());
		assertEquals("three", parts.getBodyPart(2).getContent());
	}

	@Test
	void toAndCcListsWithAnExplicitSender() throws Exception {
		Vector to = new Vector(List.of("ann@soltetix.example", "bob@soltetix.example"));
		Vector cc = new Vector(List.of("cat@soltetix.example"));
		// Here the sender address and name are passed in and replace the configured ones.
		assertTrue(mailHandler.send(to, cc, "Minutes", "clerk@soltetix.example", "The Clerk", "See attached", file("minutes.txt", "minutes")));
		MimeMessage[] copies = smtp.getReceivedMessages();
		// Three copies: one for each of the two To recipients and one for the Cc recipient.
		assertEquals(3, copies.length);
		assertEquals("[ann@soltetix.example, bob@soltetix.example]", Arrays.toString(copies[0].getRecipients(Message.RecipientType.TO)));
		assertEquals("[cat@soltetix.example]", Arrays.toString(copies[0].getRecipients(Message.RecipientType.CC)));
		assertEquals("The Clerk <clerk@soltetix.example>", copies[0].getFrom()[0].toString());
		assertEquals("minutes.txt", ((MimeMultipart) copies[0].getContent()).getBodyPart(1).getFileName());
	}

	@Test
	void htmlGoesAsAlternativeTextAndReachesBcc() throws Exception {
		Vector to = new Vector(List.of("ann@soltetix.example"));
		// An empty Cc list is allowed.
		assertTrue(mailHandler.sendHtml(to, new Vector(), new Vector(List.of("boss@hidden.example")), "News", "news@soltetix.example", "News",
				"Plain news", "<p>Rich news</p>"));
		// One copy for the To recipient and one for the Bcc recipient.
		assertEquals(2, smtp.getReceivedMessages().length);
		// The Bcc copy is read from that user's own inbox.
		MimeMessage hidden = smtp.getManagers().getImapHostManager()
				.getInbox(smtp.getUserManager().getUserByEmail("boss@hidden.example")).getMessages().get(0).getMimeMessage();
		// The Bcc recipient gets the message, but the header naming them is not sent.
		assertNull(hidden.getHeader("Bcc"));
		MimeMultipart parts = (MimeMultipart) hidden.getContent();
		// The plain text comes first and the HTML second, inside a multipart/alternative body.
		assertTrue(parts.getContentType().startsWith("multipart/alternative"));
		assertTrue(parts.getBodyPart(0).isMimeType("text/plain"));
		assertEquals("Plain news", parts.getBodyPart(0).getContent());
		assertTrue(parts.getBodyPart(1).isMimeType("text/html"));
		assertEquals("<p>Rich news</p>", parts.getBodyPart(1).getContent());
	}

	@Test
	void aMalformedAddressIsNotSent() {
		// A malformed address makes send return false, and nothing reaches the server.
		assertFalse(mailHandler.send("ann@@soltetix", "Hello", "Hello Ann"));
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
