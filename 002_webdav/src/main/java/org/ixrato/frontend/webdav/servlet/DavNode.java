/*
 * Base of the WebDAV resources that stand for one path on disk, shared by files and folders.
 * Properties are rebuilt from the file attributes on each read and cannot be changed, and member
 * calls behave as for a file with none. Copy and move run on the file system after checkUnlocked
 * has matched the locks on the paths against the tokens in the request's session. Lock, refresh,
 * unlock and lookup go to the one lock manager that the factory gives each node. File-system
 * failures become DAV status codes through toDavException.
 */
package org.ixrato.frontend.webdav.servlet;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.apache.jackrabbit.webdav.DavCompliance;
import org.apache.jackrabbit.webdav.DavConstants;
import org.apache.jackrabbit.webdav.DavException;
import org.apache.jackrabbit.webdav.DavResource;
import org.apache.jackrabbit.webdav.DavResourceFactory;
import org.apache.jackrabbit.webdav.DavResourceIterator;
import org.apache.jackrabbit.webdav.DavResourceIteratorImpl;
import org.apache.jackrabbit.webdav.DavResourceLocator;
import org.apache.jackrabbit.webdav.DavServletResponse;
import org.apache.jackrabbit.webdav.DavSession;
import org.apache.jackrabbit.webdav.MultiStatusResponse;
import org.apache.jackrabbit.webdav.io.InputContext;
import org.apache.jackrabbit.webdav.lock.ActiveLock;
import org.apache.jackrabbit.webdav.lock.LockDiscovery;
import org.apache.jackrabbit.webdav.lock.LockInfo;
import org.apache.jackrabbit.webdav.lock.LockManager;
import org.apache.jackrabbit.webdav.lock.Scope;
import org.apache.jackrabbit.webdav.lock.SupportedLock;
import org.apache.jackrabbit.webdav.lock.Type;
import org.apache.jackrabbit.webdav.property.DavProperty;
import org.apache.jackrabbit.webdav.property.DavPropertyName;
import org.apache.jackrabbit.webdav.property.DavPropertySet;
import org.apache.jackrabbit.webdav.property.DefaultDavProperty;
import org.apache.jackrabbit.webdav.property.PropEntry;
import org.apache.jackrabbit.webdav.property.ResourceType;
import org.apache.jackrabbit.webdav.util.HttpDateFormat;
import org.apache.jackrabbit.webdav.util.HttpDateTimeFormatter;

/**
 * What files and folders have in common: properties, locks, copy and move.
 */
abstract class DavNode implements DavResource {

	protected final DavResourceFactoryImpl factory;
	/**
	 * The single manager held by the factory and passed to every node it builds, so a lock taken
	 * through one request's node is seen by the nodes of later requests.
	 */
	protected final ExclusiveSharedLockManager lockManager;
	protected final DavResourceLocator locator;
	protected final DavSession session;
	protected final Path path;

	DavNode(DavResourceFactoryImpl factory, ExclusiveSharedLockManager lockManager, DavResourceLocator locator, DavSession session, Path path) {
		this.factory = factory;
		this.lockManager = lockManager;
		this.locator = locator;
		this.session = session;
		this.path = path;
	}

	@Override
	public String getComplianceClass() {
		return DavCompliance.concatComplianceClasses(new String[] {DavCompliance._1_, DavCompliance._2_});
	}

	@Override
	public String getSupportedMethods() {
		return "OPTIONS, GET, HEAD, PUT, DELETE, PROPFIND, MKCOL, COPY, MOVE, LOCK, UNLOCK";
	}

	@Override
	public String getDisplayName() {
		// getFileName is null for a path made only of a root such as "/", so the name is then
		// empty instead of a NullPointerException.
		return path.getFileName() == null ? "" : path.getFileName().toString();
	}

	@Override
	public DavResourceLocator getLocator() {
		return locator;
	}

	@Override
	public String getResourcePath() {
		return locator.getResourcePath();
	}

	@Override
	public String getHref() {
		// Passing isCollection lets the locator end a folder's href with a slash, as in
		// ".../docs/folder/", and leave a file's bare.
		return locator.getHref(isCollection());
	}

	@Override
	public long getModificationTime() {
		try {
			return Files.getLastModifiedTime(path).toMillis();
		} catch (IOException e) {
			return DavConstants.UNDEFINED_TIME;
		}
	}

	@Override
	public DavPropertyName[] getPropertyNames() {
		return getProperties().getPropertyNames();
	}

	@Override
	public DavProperty<?> getProperty(DavPropertyName name) {
		return getProperties().get(name);
	}

	@Override
	public DavPropertySet getProperties() {
		DavPropertySet properties = new DavPropertySet();
		// Resource type and display name are added before the attribute read, so they are present
		// even when the file does not exist.
		properties.add(new ResourceType(isCollection() ? ResourceType.COLLECTION : ResourceType.DEFAULT_RESOURCE));
		properties.add(new DefaultDavProperty<>(DavPropertyName.DISPLAYNAME, getDisplayName()));
		try {
			// One attribute read serves the date and size properties below; if it fails, all of
			// them are left out together.
			BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
			properties.add(new DefaultDavProperty<>(DavPropertyName.GETLASTMODIFIED, HttpDateTimeFormatter.formatImfFixed(attrs.lastModifiedTime().toMillis())));
			properties.add(new DefaultDavProperty<>(DavPropertyName.CREATIONDATE, HttpDateFormat.creationDateFormat().format(attrs.creationTime().toMillis())));
			// Only files get a content length, for example 5 for a file holding "hello".
			if (!isCollection()) {
				properties.add(new DefaultDavProperty<>(DavPropertyName.GETCONTENTLENGTH, attrs.size()));
			}
		} catch (IOException e) {
			// a resource that does not exist has only the properties above
		}
		properties.add(new LockDiscovery(getLocks()));
		SupportedLock supportedLock = new SupportedLock();
		supportedLock.addEntry(Type.WRITE, Scope.EXCLUSIVE);
		supportedLock.addEntry(Type.WRITE, Scope.SHARED);
		properties.add(supportedLock);
		return properties;
	}

	// The live properties are all there is: none can be set.

	@Override
	public void setProperty(DavProperty<?> property) throws DavException {
		throw new DavException(DavServletResponse.SC_FORBIDDEN);
	}

	@Override
	public void removeProperty(DavPropertyName propertyName) throws DavException {
		throw new DavException(DavServletResponse.SC_FORBIDDEN);
	}

	@Override
	public MultiStatusResponse alterProperties(List<? extends PropEntry> changeList) throws DavException {
		throw new DavException(DavServletResponse.SC_FORBIDDEN);
	}

	@Override
	public DavResource getCollection() {
		if (locator.isRootLocation()) {
			return null;
		}
		// Cuts at the last slash, for example "/folder/sub" gives "/folder".
		String parentPath = getResourcePath().substring(0, getResourcePath().lastIndexOf('/'));
		return resourceAt(parentPath);
	}

	/**
	 * The resource at another resource path of this servlet, in this session.
	 */
	protected DavResource resourceAt(String resourcePath) {
		// Goes through the factory method without a request, so the type follows what is on disk:
		// a folder if the path is a directory, otherwise a file.
		return factory.createResource(locator.getFactory().createResourceLocator(locator.getPrefix(), locator.getWorkspacePath(), resourcePath, false), session);
	}

	// A file has no members.

	@Override
	public void addMember(DavResource resource, InputContext inputContext) throws DavException {
		throw new DavException(DavServletResponse.SC_CONFLICT);
	}

	@Override
	public DavResourceIterator getMembers() {
		return new DavResourceIteratorImpl(Collections.emptyList());
	}

	@Override
	public void removeMember(DavResource member) throws DavException {
		throw new DavException(DavServletResponse.SC_CONFLICT);
	}

	@Override
	public void move(DavResource destination) throws DavException {
		// A missing source is answered 404 before any lock is checked.
		if (!exists()) {
			throw new DavException(DavServletResponse.SC_NOT_FOUND);
		}
		// Both ends are checked deep, so for a folder a lock on any member below blocks the move
		// unless its token was submitted, e.g. a lock on /folder/sub blocks moving /folder.
		lockManager.checkUnlocked(this, true);
		lockManager.checkUnlocked(destination, true);
		try {
			// The cast needs a DavNode destination; another DavResource would throw
			// ClassCastException. With no options Files.move fails with FileAlreadyExistsException
			// when the target exists, which toDavException turns into 405, and with
			// NoSuchFileException for a missing parent, turned into 409.
			Files.move(path, ((DavNode) destination).path);
		} catch (IOException e) {
			throw toDavException(e);
		}
	}

	@Override
	public void copy(DavResource destination, boolean shallow) throws DavException {
		if (!exists()) {
			throw new DavException(DavServletResponse.SC_NOT_FOUND);
		}
		lockManager.checkUnlocked(destination, true);
		// With shallow the walk below runs at depth 0 and visits path alone, so a folder is copied
		// without its members.
		Path target = ((DavNode) destination).path;
		// walk visits each folder before its content
		try (Stream<Path> nodes = Files.walk(path, shallow ? 0 : Integer.MAX_VALUE)) {
			// An Iterable view instead of forEach lets the checked IOException of Files.copy leave
			// the loop and reach the catch below.
			for (Path node : (Iterable<Path>) nodes::iterator) {
				// For path /r/folder and node /r/folder/x.txt the relative part is "x.txt", giving
				// target/x.txt; the first node is path itself, whose relative part is empty, so it
				// copies to target, a folder as an empty one that its content then fills.
				// COPY_ATTRIBUTES keeps the timestamps.
				Files.copy(node, target.resolve(path.relativize(node).toString()), StandardCopyOption.COPY_ATTRIBUTES);
			}
		} catch (IOException e) {
			throw toDavException(e);
		}
	}

	@Override
	public boolean isLockable(Type type, Scope scope) {
		return Type.WRITE.equals(type);
	}

	@Override
	public boolean hasLock(Type type, Scope scope) {
		return getLock(type, scope) != null;
	}

	@Override
	public ActiveLock getLock(Type type, Scope scope) {
		return lockManager.getLock(type, scope, this);
	}

	@Override
	public ActiveLock[] getLocks() {
		// Asks once per scope and drops the nulls, so the array holds zero, one or two locks; with
		// several shared locks only the first one found is listed.
		return Stream.of(getLock(Type.WRITE, Scope.EXCLUSIVE), getLock(Type.WRITE, Scope.SHARED)).filter(lock -> lock != null).toArray(ActiveLock[]::new);
	}

	@Override
	public ActiveLock lock(LockInfo reqLockInfo) throws DavException {
		return lockManager.createLock(reqLockInfo, this);
	}

	@Override
	public ActiveLock refreshLock(LockInfo reqLockInfo, String lockToken) throws DavException {
		// The manager answers 412 when no live lock with that token covers this resource.
		return lockManager.refreshLock(reqLockInfo, lockToken, this);
	}

	@Override
	public void unlock(String lockToken) throws DavException {
		// The manager answers 409 when no live lock with that token covers this resource, as when
		// a folder's token is sent to unlock a file outside it.
		lockManager.releaseLock(lockToken, this);
	}

	/**
	 * Each servlet has one lock manager of its own, which no other replaces.
	 */
	@Override
	public void addLockManager(LockManager lockmgr) {
	}

	@Override
	public DavResourceFactory getFactory() {
		return factory;
	}

	@Override
	public DavSession getSession() {
		return session;
	}

	/**
	 * A missing parent is a conflict (409), a folder in the way is not allowed (405).
	 */
	static DavException toDavException(IOException e) {
		if (e instanceof NoSuchFileException) {
			return new DavException(DavServletResponse.SC_CONFLICT, e);
		} else if (e instanceof FileAlreadyExistsException) {
			return new DavException(DavServletResponse.SC_METHOD_NOT_ALLOWED, e);
		}
		return new DavException(DavServletResponse.SC_INTERNAL_SERVER_ERROR, e);
	}

}
