package org.ixrato.frontend.webdav.servlet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.jackrabbit.webdav.DavException;
import org.apache.jackrabbit.webdav.DavResource;
import org.apache.jackrabbit.webdav.DavServletResponse;
import org.apache.jackrabbit.webdav.lock.ActiveLock;
import org.apache.jackrabbit.webdav.lock.DefaultActiveLock;
import org.apache.jackrabbit.webdav.lock.LockInfo;
import org.apache.jackrabbit.webdav.lock.LockManager;
import org.apache.jackrabbit.webdav.lock.Scope;
import org.apache.jackrabbit.webdav.lock.Type;

/**
 * Exclusive and shared write locks, kept by the resource path that they were taken on.
 */
public class ExclusiveSharedLockManager implements LockManager {

	private final Map<ActiveLock, String> locks = new HashMap<>();

	@Inject
	public ExclusiveSharedLockManager() {
	}

	/**
	 * An exclusive lock is refused while any lock covers the resource, a shared one while an exclusive
	 * one does.
	 */
	@Override
	public synchronized ActiveLock createLock(LockInfo lockInfo, DavResource resource) throws DavException {
		boolean exclusive = Scope.EXCLUSIVE.equals(lockInfo.getScope());
		for (Map.Entry<ActiveLock, String> lock : liveLocks()) {
			if (covers(lock, resource.getResourcePath(), lockInfo.isDeep()) && (exclusive || Scope.EXCLUSIVE.equals(lock.getKey().getScope()))) {
				throw new DavException(DavServletResponse.SC_LOCKED);
			}
		}
		// DefaultActiveLock takes exclusive locks alone: the scope is the request's
		ActiveLock lock = new DefaultActiveLock() {
			@Override
			public Scope getScope() {
				return lockInfo.getScope();
			}
		};
		lock.setOwner(lockInfo.getOwner());
		lock.setTimeout(lockInfo.getTimeout());
		lock.setIsDeep(lockInfo.isDeep());
		lock.setLockroot(resource.getHref());
		locks.put(lock, resource.getResourcePath());
		return lock;
	}

	@Override
	public synchronized ActiveLock refreshLock(LockInfo lockInfo, String lockToken, DavResource resource) throws DavException {
		ActiveLock lock = findLock(lockToken, resource);
		if (lock == null) {
			throw new DavException(DavServletResponse.SC_PRECONDITION_FAILED);
		}
		lock.setTimeout(lockInfo.getTimeout());
		return lock;
	}

	@Override
	public synchronized void releaseLock(String lockToken, DavResource resource) throws DavException {
		ActiveLock lock = findLock(lockToken, resource);
		if (lock == null) {
			throw new DavException(DavServletResponse.SC_CONFLICT);
		}
		locks.remove(lock);
	}

	@Override
	public synchronized ActiveLock getLock(Type type, Scope scope, DavResource resource) {
		return liveLocks().stream()
				.filter(lock -> type.equals(lock.getKey().getType()) && scope.equals(lock.getKey().getScope()))
				.filter(lock -> covers(lock, resource.getResourcePath(), false))
				.map(Map.Entry::getKey).findFirst().orElse(null);
	}

	@Override
	public synchronized boolean hasLock(String lockToken, DavResource resource) {
		return findLock(lockToken, resource) != null;
	}

	/**
	 * Throws 423 Locked when a lock covers the resource (or, if deep, a member of it) and the
	 * request did not submit its token.
	 */
	public synchronized void checkUnlocked(DavResource resource, boolean deep) throws DavException {
		String[] tokens = resource.getSession() == null ? new String[0] : resource.getSession().getLockTokens();
		List<String> submitted = Arrays.asList(tokens);
		for (Map.Entry<ActiveLock, String> lock : liveLocks()) {
			if (covers(lock, resource.getResourcePath(), deep) && !submitted.contains(lock.getKey().getToken())) {
				throw new DavException(DavServletResponse.SC_LOCKED);
			}
		}
	}

	private ActiveLock findLock(String lockToken, DavResource resource) {
		return liveLocks().stream()
				.filter(lock -> lock.getKey().getToken().equals(lockToken) && covers(lock, resource.getResourcePath(), false))
				.map(Map.Entry::getKey).findFirst().orElse(null);
	}

	private Set<Map.Entry<ActiveLock, String>> liveLocks() {
		locks.keySet().removeIf(ActiveLock::isExpired);
		return locks.entrySet();
	}

	// whether the lock covers path: taken on it, on an ancestor with depth infinity, or, for a deep
	// request, on a descendant
	private static boolean covers(Map.Entry<ActiveLock, String> lock, String path, boolean deep) {
		String lockPath = lock.getValue();
		return lockPath.equals(path) || (lock.getKey().isDeep() && isAncestor(lockPath, path)) || (deep && isAncestor(path, lockPath));
	}

	private static boolean isAncestor(String ancestor, String path) {
		return path.startsWith(ancestor.endsWith("/") ? ancestor : ancestor + "/");
	}

}
