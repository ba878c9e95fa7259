import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.help.Book;
import oracle.help.Help;

/**
 * Classe statica utilizzata per configurare e richiamare la funzione di help.
 *
 */
public class AdminHelp {

	private static Hashtable m_Hashtable = new Hashtable();

	// Istanze di oracle.help.Help.
	private static Help m_JavaHelp = new Help();

	/**
	 * Costruisce un oggetto <strong>oracle.help.Book</strong>
	 * dato l'URL del libro, il suo nome univoco e il titolo
	 * da mostrare nella finestra dell'helpviewer.
	 * @param url URL del libro
	 * @param name Nome univoco del libro
	 * @param title Titolo da rappresentare nell'helpviewer
	 * @return Book
	 */
	public static Book getBook(URL url, String name, String title) {
		// The URL is passed on as a string; a null url throws NullPointerException here.
		return Help.createBook(url.toString(), name, title);
	}

	/**
	 * The third argument is the location of the HelpSet inside the jar that holds the class, as in
	 * the matching addBook overload.
	 */
	public static Book getBook(Class book, String name, String url, String title) {

		return Help.createBook(book, name, url, title);
	}

	/**
	 * Every method acts on one static Help instance, so books and visibility set anywhere in the
	 * application are seen by all callers.
	 */
	public static void setVisible(boolean v) {
		m_JavaHelp.setVisible(v);
	}

	/**
	 * Aggiunge il libro all'helpviewer.
	 * @param url URL - URL del libro.
	 * @param name String - Nome del libro.
	 * @param title String - The label to use within the help viewer.
	 */
	public static void addBook(URL url, String name, String title) {
		// The URL form builds the Book first and then follows the same path as a prebuilt Book.
		Book book = getBook(url, name, title);
		addBook(book);
	}

	/**
	 * Allows specification of a book using a usual class-plus-jar file specification.
	 * @param book - The Class object that designates
	 * the .jar file that contains the named book
	 * @param name - The unique name of the book.
	 * @param helpSet - This parameter is an URL setting that specifies
	 * the HelpSet file within the .jar file.
	 * @param title - The label that will be used within the help viewer.
	 */

	public static void addBook(Class book, String name, String helpSet, String title) {
		Book b = getBook(book, name, helpSet, title);
		addBook(b);
	}

	/**
	 * Aggiunge l'oggetto Book dato all'helpviewer.
	 * @param book oracle.help.Book.
	 */
	public static void addBook(Book book) {
		m_JavaHelp.addBook(book);
	}

	/**
	 * index is the position in the viewer's book list, and visible sets whether the book is shown
	 * as soon as it is added.
	 */
	public static void addBook(Book book, int index, boolean visible) {
		m_JavaHelp.addBook(book, index, visible);
	}

	/**
	 * Rimuove il libro dato.
	 * @param book oracle.help.Book
	 */
	public static void removeBook(Book book) {
		m_JavaHelp.removeBook(book);
	}

	/**
	 * Rimuove tutti i libri attualmente memorizzati.
	 */
	public static void removeAllBooks() {
		m_JavaHelp.removeAllBooks();
	}

	/**
	 * Rimpiazza il libro posizionato nella posizione index con newBook.
	 * @param index Int
	 * @param newBook oracle.help.Book
	 */
	public static void replaceBook(int index, Book newBook) {
		// index counts the same list as getBookAt and getBookCount.
		m_JavaHelp.replaceBook(index, newBook);

	}

	/**
	 * Ritorna un contenitore dei libri.
	 * @return Enumeration
	 */
	public static Enumeration getBooks() {
		return m_JavaHelp.getBooks();
	}

	/**
	 * Return the number of books currently stored.
	 * @return Int - The number of books currently stored.
	 */
	public static int getBookCount() {
		return m_JavaHelp.getBookCount();
	}

	/**
	 * Ritorna il libro posizionato nella posizione specificata
	 * @param whichOne Int
	 * @return oracle.help.Book
	 */
	public static Book getBookAt(int whichOne) {
		// whichOne is a position in the list counted by getBookCount.
		return m_JavaHelp.getBookAt(whichOne);
	}

	/**
	 * Modifica la visibilità del libro dato.
	 * @param book oracle.help.Book
	 * @param isActive boolean - lo stato di abilitazione
	 */
	public static void setBookVisible(Book book, boolean isActive) {
		// This affects only the given book; setAllBooksVisible changes every book added so far.
		m_JavaHelp.setBookVisible(book, isActive);
	}

	/**
	 * Modifica lo stato di visibilità di ciascun libro precedentemente aggiunto.
	 * @param visibility - true rende visibili i libri, false rende i libri invisibili.
	 */
	public static void setAllBooksVisible(boolean visibility) {
		m_JavaHelp.setAllBooksVisible(visibility);
	}

	/**
	 * Mostra il ContentsTab dell'help viewer facendolo diventare il tab
	 * corrente.
	 */
	public static void showContents() {
		m_JavaHelp.showContents();
	}

	/**
	 * Mostra la tab di Index facendola diventare la tab corrente.
	 */
	public static void showIndex() {
		m_JavaHelp.showIndex();
	}

	/**
	 * Mostra la tab di ricerca (searching) facendola diventare la tab corrente.
	 */
	public static void showSearch() {
		m_JavaHelp.showSearch();
	}

	/**
	 * Display the given topic ID.
	 * @param book The book that the topic ID is a member of.
	 * @param topicID The ID of the topic the user is to see.
	 */
	public static void showTopic(Book book, String topicID) {
		// topicID is looked up only within the given book.
		m_JavaHelp.showTopic(book, topicID);
	}

	/**
	 * Display the given topic ID.
	 * @param book The book that the topic ID is a member of.
	 * @param topicID The ID of the topic the user is to see.
	 * @param unique Whether a new topic window is to be used.
	 */
	public static void showTopic(Book book, String topicID, boolean unique) {
		m_JavaHelp.showTopic(book, topicID, unique);
	}

	/**
	 * Display the topic ID at a given location.
	 * @param location the desired location of the top left-hand corner of the topic window.
	 * @param book The book that the topic ID is a member of.
	 * @param topicID The ID of the topic the user is to see.
	 * @param unique Whether a new topic window is to be used.
	 */
	public static void showTopic(Book book, String topicID, boolean unique, Point location) {
		m_JavaHelp.showTopic(book, topicID, unique, location);
	}

	/**
	 * Display the topic ID using the desired size.
	 * @param book The book that the topic ID is a member of.
	 * @param topicID The ID of the topic the user is to see.
	 * @param unique Whether a new topic window is to be used.
	 */
	public static void showTopic(Book book, String topicID, boolean unique, Dimension size) {
		// No location is given here, so the viewer chooses where the window goes.
		m_JavaHelp.showTopic(book, topicID, unique, size);
	}

	/**
	 * Display the topic ID using the desired size and location.
	 * @param book The book that the topic ID is a member of.
	 * @param topicID The ID of the topic the user is to see.
	 * @param unique Whether a new topic window is to be used.
	 */
	public static void showTopic(Book book, String topicID, boolean unique, Point location, Dimension newSize) {
		m_JavaHelp.showTopic(book, topicID, unique, location, newSize);
	}
}
