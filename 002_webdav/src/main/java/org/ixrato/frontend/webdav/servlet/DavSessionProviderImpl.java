/*
 * Builds a new session for every request, filled with the lock tokens from its If and Lock-Token
 * headers, and drops it when the request ends. The lock manager compares these tokens with each
 * covering lock's own before a locked resource may change, so tokens never carry over from one
 * request to the next.
 */
package org.ixrato.frontend.webdav.servlet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import org.apache.jackrabbit.webdav.DavSession;
import org.apache.jackrabbit.webdav.DavSessionProvider;
import org.apache.jackrabbit.webdav.WebdavRequest;
import org.apache.jackrabbit.webdav.header.IfHeader;

/**
 * Gives each request a session that holds the lock tokens it submits.
 */
public class DavSessionProviderImpl implements DavSessionProvider {

	@Inject
	public DavSessionProviderImpl() {
	}

	@Override
	public boolean attachSession(WebdavRequest request) {
		DavSessionImpl session = new DavSessionImpl();
		// Collects every token named anywhere in the If header.
		for (Iterator<String> tokens = new IfHeader(request).getAllTokens(); tokens.hasNext();) {
			session.addLockToken(tokens.next());
		}
		if (request.getLockToken() != null) {
			session.addLockToken(request.getLockToken());
		}
		request.setDavSession(session);
		// Always true: no request is turned away for want of a session.
		return true;
	}

	@Override
	public void releaseSession(WebdavRequest request) {
		request.setDavSession(null);
	}

	private static class DavSessionImpl implements DavSession {

		private final Set<Object> references = new HashSet<>();
		/**
		 * A set, so a token sent in both headers is held once.
		 */
		private final Set<String> lockTokens = new HashSet<>();

		@Override
		public void addReference(Object reference) {
			references.add(reference);
		}

		@Override
		public void removeReference(Object reference) {
			references.remove(reference);
		}

		@Override
		public void addLockToken(String token) {
			lockTokens.add(token);
		}

		@Override
		public String[] getLockTokens() {
			return lockTokens.toArray(new String[0]);
		}

		@Override
		public void removeLockToken(String token) {
			lockTokens.remove(token);
		}

	}

}
