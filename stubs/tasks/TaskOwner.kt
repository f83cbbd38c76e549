// Stand-in for the task library's owner type.
package tasks

interface TaskOwner<T>
