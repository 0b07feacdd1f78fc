package text.lookahead.cleanup;

/**
 * An intrusive double link list with an internal node type that can contain references to everything we need.
 * <p>
 * New values are added at the head of the list.
 */
public class IntrusiveList<T> {
	/**
	 * The most recently added node, or null when the list is empty. The class does no locking;
	 * callers must synchronize.
	 */
	private Node<T> head;
	private int count;

	/**
	 * Return whether the list is empty.
	 */
	public boolean isEmpty() {
		return count == 0;
	}

	/**
	 * Remove the first element from the list, returning it. Returns null if the list is empty.
	 */
	public Node<T> removeFirst() {
        // Takes the head, which is the newest node, so removal order is last in, first out.
        Node<T> r = head;
		if (r == null) {
			return null;
		}
		count--;
        Node<T> next = r.next;
		if (next != null) {
			next.prev = null;
		}
         head = r.next;
         r.prev = null;
         r.next = null;
         // Marks the node unlinked so that a later remove() of it does nothing and count is not
         // decremented twice.
         r.linked = false;
        return r;
	}

	/**
	 * Return the size of the list.
	 */
	public int size() {
		return count;
	}

	/**
	 * Add a value at the head of the list.
	 *
	 * @param value the value to add
	 * @return the node holding the value
	 */
	public Node<T> add(T value) {
        Node<T> n = new Node<T>(value);
		count++;
        Node<T> current = head;
		if (current != null) {
			n.next = current;
			current.prev = n;
		}
		head = n;
		return n;
	}

   /**
    * Remove a node previously returned from add(). If the node is removed already, this call does nothing.
    *
    * @param node the node to unlink
    */
   public void remove(Node<T> node) {
		// The node must come from add() on this same list. Only the linked flag guards against
		// repeat removal.
		if (!node.linked) {
			return;
		}
		count--;
        Node<T> prev = node.prev;
		// node is the head
		if (prev == null) {
			head = node.next;
			if (head != null) {
				head.prev = null;
			}
		} else {
			prev.next = node.next;
            Node<T> next = node.next;
			if (next != null) {
				next.prev = prev;
			}
		}
		node.prev = null;
		node.next = null;
		node.linked = false;
	}

	public static class Node<T> {
		final T value;
		Node<T> prev;
		Node<T> next;
		boolean linked = true;

		public Node(T value) {
			this.value = value;
		}

		public T getValue() {
			return value;
		}

		@Override
		public String toString() {
			return "Node: " + value;
		}
	}
}
